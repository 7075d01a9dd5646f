/*
 * Waits for the all-contacts list view to be measured, then calls refresh on the picker's
 * all-contacts filter once and unregisters itself.
 */
package com.dalderel.shebang.activity;

import android.view.ViewTreeObserver;

class FirstNameContactsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final SingleContactsPicker3 picker;

  FirstNameContactsLayoutListener(SingleContactsPicker3 picker) {
    this.picker = picker;
  }

  @Override
  public void onGlobalLayout() {
    // Layout passes with zero height are ignored, and the listener stays registered until a pass
    // reports a real height.
    if (picker.getAllContactsListView().getHeight() != 0) {
      picker.getAllContactsFilter().refresh();
      picker.getAllContactsListView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
  }
}
