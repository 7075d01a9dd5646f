/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through to
 * onEventFeedPhotoClicked on the PhotoPostView it was built with; PhotoPostViewBinding attaches it
 * to event_feed_photo.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoPostEventPhotoClickListener extends DebouncingOnClickListener {
  final PhotoPostViewBinding binding;

  final PhotoPostView target;

  PhotoPostEventPhotoClickListener(PhotoPostViewBinding binding, PhotoPostView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onEventFeedPhotoClicked();
  }
}
