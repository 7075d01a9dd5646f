/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through to
 * onLikesCountClicked on the PhotoPostView it was built with; PhotoPostViewBinding attaches it to
 * likes_count_photo_post.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoPostLikesCountClickListener extends DebouncingOnClickListener {
  final PhotoPostViewBinding binding;

  final PhotoPostView target;

  PhotoPostLikesCountClickListener(PhotoPostViewBinding binding, PhotoPostView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onLikesCountClicked();
  }
}
