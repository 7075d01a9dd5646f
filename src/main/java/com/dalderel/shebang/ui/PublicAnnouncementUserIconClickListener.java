/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through to
 * onUserIconClicked on the PublicAnnouncementView it was built with; PublicAnnouncementViewBinding
 * attaches it to user_icon_iv.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublicAnnouncementUserIconClickListener extends DebouncingOnClickListener {
  final PublicAnnouncementViewBinding binding;

  final PublicAnnouncementView target;

  PublicAnnouncementUserIconClickListener(PublicAnnouncementViewBinding binding,
      PublicAnnouncementView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onUserIconClicked();
  }
}
