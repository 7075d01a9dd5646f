/*
 * Moves the header adapter's shared touch point along with scroll gestures and triggers its
 * scroll-to-touch jump only while both coordinates are non-negative.
 */
package com.dalderel.shebang.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PickerScrollListener extends GestureDetector.SimpleOnGestureListener{

    final ContactsHeaderAdapter picker;

    PickerScrollListener(ContactsHeaderAdapter picker) {
        this.picker = picker;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // The touch point is static on ContactsHeaderAdapter, so every instance sees the same
        // values.
        ContactsHeaderAdapter.touchX -= distanceX;
        ContactsHeaderAdapter.touchY -= distanceY;

        if(ContactsHeaderAdapter.touchX>=0&&ContactsHeaderAdapter.touchY>=0)
        	picker.scrollToTouch();


        // Returns the default result, so the gesture is not reported as consumed.
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
