/*
 * Turns scroll gestures on the side index into a moving touch point and asks the section adapter
 * to jump the list to that point while it stays in positive coordinates.
 */
package com.dalderel.shebang.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ContactsScrollListener extends GestureDetector.SimpleOnGestureListener{

    final ContactsSectionAdapter adapter;

    ContactsScrollListener(ContactsSectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // GestureDetector reports distance as the previous position minus the current one, so
        // subtracting it moves the stored point along with the finger.
        ContactsSectionAdapter.touchX -= distanceX;
        ContactsSectionAdapter.touchY -= distanceY;

        // For example, with touchX at 10 and a distanceX of 15, touchX becomes -5 and no jump
        // happens until the point returns to zero or above.
        if(ContactsSectionAdapter.touchX>=0&&ContactsSectionAdapter.touchY>=0)
        	adapter.scrollToTouch();


        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
