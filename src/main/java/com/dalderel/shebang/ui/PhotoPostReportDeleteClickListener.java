/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through to
 * onReportDeleteButtonClicked on the given PhotoPostView; PhotoPostViewBinding attaches it to
 * report_delete_button.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoPostReportDeleteClickListener extends DebouncingOnClickListener {
  final PhotoPostViewBinding binding;

  final PhotoPostView target;

  PhotoPostReportDeleteClickListener(PhotoPostViewBinding binding, PhotoPostView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onReportDeleteButtonClicked();
  }
}
