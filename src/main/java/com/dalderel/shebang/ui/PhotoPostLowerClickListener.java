/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through to
 * onLowerLiftEventClicked on the given PhotoPostView; PhotoPostViewBinding attaches it to
 * lower_comment_rv.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoPostLowerClickListener extends DebouncingOnClickListener {
  final PhotoPostViewBinding binding;

  final PhotoPostView target;

  PhotoPostLowerClickListener(PhotoPostViewBinding binding, PhotoPostView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onLowerLiftEventClicked();
  }
}
