/*
 * Turns drags on the side index into list jumps by moving the static touch point shared with
 * FirstNameSectionedContactsAdapter and asking that adapter to scroll to it.
 */
package com.dalderel.shebang.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FirstNameScrollListener extends GestureDetector.SimpleOnGestureListener {
  final FirstNameSectionedContactsAdapter adapter;

  FirstNameScrollListener(FirstNameSectionedContactsAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // distanceX and distanceY are the movement since the previous event, old minus new, so
    // subtracting follows the finger; for example, touchY 100 and distanceY 20 give 80.
    FirstNameSectionedContactsAdapter.touchX = FirstNameSectionedContactsAdapter.touchX - distanceX;
    FirstNameSectionedContactsAdapter.touchY = FirstNameSectionedContactsAdapter.touchY - distanceY;
    if (FirstNameSectionedContactsAdapter.touchX >= 0 && FirstNameSectionedContactsAdapter.touchY >= 0) {
      adapter.scrollToTouch();
    }
    return super.onScroll(e1, e2, distanceX, distanceY);
  }
}
