package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced user-icon clicks to the RSVP view's onUserIconClicked().
 */
class RSVPUserIconClickListener extends DebouncingOnClickListener {
  final RSVPViewBinding binding;

  final RSVPView target;

  RSVPUserIconClickListener(RSVPViewBinding binding, RSVPView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onUserIconClicked();
  }
}
