/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through to
 * onSharingIVClicked on the given PhotoPostView; PhotoPostViewBinding attaches it to
 * action_sharing_iv_picture_post.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoPostSharingClickListener extends DebouncingOnClickListener {
  final PhotoPostViewBinding binding;

  final PhotoPostView target;

  PhotoPostSharingClickListener(PhotoPostViewBinding binding, PhotoPostView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onSharingIVClicked();
  }
}
