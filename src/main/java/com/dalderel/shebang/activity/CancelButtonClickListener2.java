/*
 * Click handler for the search screen's cancel button, created by the view binding; its superclass
 * debounces taps, and each accepted click goes to the activity's onCancelButtonClicked.
 */
package com.dalderel.shebang.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelButtonClickListener2 extends DebouncingOnClickListener {
  final SearchUsersActivityBinding binding;
  final SearchUsersActivity activity;

  CancelButtonClickListener2(SearchUsersActivityBinding binding, SearchUsersActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onCancelButtonClicked();
  }
}
