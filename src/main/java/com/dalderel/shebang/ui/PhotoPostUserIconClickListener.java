/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through to
 * onUserIconClicked on the PhotoPostView it was built with; PhotoPostViewBinding attaches it to
 * user_icon_iv.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoPostUserIconClickListener extends DebouncingOnClickListener {
  final PhotoPostViewBinding binding;

  final PhotoPostView target;

  PhotoPostUserIconClickListener(PhotoPostViewBinding binding, PhotoPostView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onUserIconClicked();
  }
}
