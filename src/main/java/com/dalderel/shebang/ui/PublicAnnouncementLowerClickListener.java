/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through to
 * onLowerLiftEventClicked on the PublicAnnouncementView it was built with;
 * PublicAnnouncementViewBinding attaches it to lower_left_public_event_rv.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublicAnnouncementLowerClickListener extends DebouncingOnClickListener {
  final PublicAnnouncementViewBinding binding;

  final PublicAnnouncementView target;

  PublicAnnouncementLowerClickListener(PublicAnnouncementViewBinding binding,
      PublicAnnouncementView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onLowerLiftEventClicked();
  }
}
