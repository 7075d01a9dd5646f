/*
 * Tracks a drag over the side index by shifting the adapter's shared static touch coordinates by
 * each scroll delta. The list scrolls to the touch point only while both coordinates stay
 * non-negative.
 */
package com.dalderel.shebang.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ContactSectionAdapter adapter;

    ScrollGestureListener(ContactSectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // GestureDetector reports distance as previous minus current, so subtracting moves the
        // point with the finger. For example, touchY 100 with distanceY 30 becomes 70.
        ContactSectionAdapter.touchX -= distanceX;
        ContactSectionAdapter.touchY -= distanceY;

        if (ContactSectionAdapter.touchX >= 0 && ContactSectionAdapter.touchY >= 0) {
            adapter.scrollToTouch();
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
