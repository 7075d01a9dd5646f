/*
 * Turns drags into side-index scrolling for the all-contacts list. Scroll distances are previous
 * minus current position, so subtracting them moves the stored touch point with the finger: touchY
 * 100 and distanceY 20 give 80. Scrolling happens only while both coordinates stay non-negative.
 */
package com.dalderel.shebang.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ContactFieldScrollListener extends GestureDetector.SimpleOnGestureListener {
    final ContactsFieldPickerAdapter owner;

    ContactFieldScrollListener(ContactsFieldPickerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        owner.touchX -= distanceX;
        owner.touchY -= distanceY;

        if (owner.touchX >= 0 && owner.touchY >= 0) {
            owner.scrollToTouch();
        }
        return super.onScroll(event1, event2, distanceX, distanceY);
    }
}
