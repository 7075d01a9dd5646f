/*
 * Forwards each click that passes ButterKnife's DebouncingOnClickListener filter to
 * onLowerCommentClicked on the given AppointmentView; AppointmentViewBinding attaches it to
 * lower_comment_rv.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AppointmentLowerCommentClickListener extends DebouncingOnClickListener {
  final AppointmentViewBinding binding;

  final AppointmentView target;

  AppointmentLowerCommentClickListener(AppointmentViewBinding binding, AppointmentView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onLowerCommentClicked();
  }
}
