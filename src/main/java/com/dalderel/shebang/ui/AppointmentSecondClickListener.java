/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through to
 * oSecondAppointedClicked on the AppointmentView it was built with; AppointmentViewBinding
 * attaches it to second_icon_appointed.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AppointmentSecondClickListener extends DebouncingOnClickListener {
  final AppointmentViewBinding binding;

  final AppointmentView target;

  AppointmentSecondClickListener(AppointmentViewBinding binding, AppointmentView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.oSecondAppointedClicked();
  }
}
