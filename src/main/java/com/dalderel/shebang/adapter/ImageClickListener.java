/*
 * Handles clicks on an album image: Butter Knife's DebouncingOnClickListener passes a click to
 * doClick, which calls onClicked on the bound view holder.
 */
package com.dalderel.shebang.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageClickListener extends DebouncingOnClickListener {
  final ImageViewUnbinder binder;
  final AlbumHorizontalImagesAdapter$ViewHolder holder;
  ImageClickListener(final ImageViewUnbinder binder, final AlbumHorizontalImagesAdapter$ViewHolder holder){
    this.binder = binder;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClicked();
  }
}
