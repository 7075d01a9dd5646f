package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced clicks on lower_right_comment_iv to onLowerCommentClicked() on the RSVP view.
 */
class RSVPLowerCommentClickListener extends DebouncingOnClickListener {
  final RSVPViewBinding binding;

  final RSVPView target;

  RSVPLowerCommentClickListener(RSVPViewBinding binding, RSVPView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onLowerCommentClicked();
  }
}
