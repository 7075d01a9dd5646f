/*
 * Moves the static touch point of NameSectionedContactsAdapter as the finger drags over the side
 * index, and asks that adapter to jump to the new point.
 */
package com.dalderel.shebang.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class NameScrollListener extends GestureDetector.SimpleOnGestureListener {
  final NameSectionedContactsAdapter adapter;

  NameScrollListener(NameSectionedContactsAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // The deltas are previous minus current position; for example, touchX 40 with distanceX -10
    // becomes 50.
    NameSectionedContactsAdapter.touchX = NameSectionedContactsAdapter.touchX - distanceX;
    NameSectionedContactsAdapter.touchY = NameSectionedContactsAdapter.touchY - distanceY;
    // A point left or above the index skips the jump but keeps its new value.
    if (NameSectionedContactsAdapter.touchX >= 0 && NameSectionedContactsAdapter.touchY >= 0) {
      adapter.scrollToTouch();
    }
    return super.onScroll(e1, e2, distanceX, distanceY);
  }
}
