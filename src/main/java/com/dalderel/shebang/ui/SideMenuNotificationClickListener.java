/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through to
 * onNotificationClicked on the SideMenuNotificationItemView it was built with;
 * SideMenuNotificationItemViewBinding attaches it to notification_view.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SideMenuNotificationClickListener extends DebouncingOnClickListener {
  final SideMenuNotificationItemViewBinding binding;

  final SideMenuNotificationItemView target;

  SideMenuNotificationClickListener(SideMenuNotificationItemViewBinding binding,
      SideMenuNotificationItemView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onNotificationClicked();
  }
}
