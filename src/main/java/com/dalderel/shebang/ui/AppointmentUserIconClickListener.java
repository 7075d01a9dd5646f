/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through to
 * onUserIconClicked on the AppointmentView it was built with; AppointmentViewBinding attaches it
 * to user_icon_iv.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AppointmentUserIconClickListener extends DebouncingOnClickListener {
  final AppointmentViewBinding binding;

  final AppointmentView target;

  AppointmentUserIconClickListener(AppointmentViewBinding binding, AppointmentView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onUserIconClicked();
  }
}
