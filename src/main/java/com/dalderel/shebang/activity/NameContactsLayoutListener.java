package com.dalderel.shebang.activity;

import android.view.ViewTreeObserver;

class NameContactsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final SingleContactsPicker3 picker;

  NameContactsLayoutListener(SingleContactsPicker3 picker) {
    this.picker = picker;
  }

  @Override
  public void onGlobalLayout() {
    // Waits for a nonzero list height, because refresh reads it. Until then the listener stays
    // registered for later layout passes.
    if (picker.getStickyListView().getHeight() != 0) {
      picker.getSideIndex().refresh();
      picker.getSideIndexLayout().getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
  }
}
