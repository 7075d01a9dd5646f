/*
 * Waits until the friends list view has a non-zero height, then calls refresh on the picker's
 * shebang filter once and unregisters itself.
 */
package com.dalderel.shebang.activity;

import android.view.ViewTreeObserver;

class NameContactsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final SingleContactsPicker3 picker;

  NameContactsLayoutListener(SingleContactsPicker3 picker) {
    this.picker = picker;
  }

  @Override
  public void onGlobalLayout() {
    // Passes before the list is measured are skipped.
    if (picker.getShebangListView().getHeight() != 0) {
      picker.getShebangFilter().refresh();
      picker.getSideIndex().getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
  }
}
