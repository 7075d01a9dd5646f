/*
 * Feeds scroll gestures on the contact side index back to its controller. Each scroll shifts the
 * stored touch point by the scroll distance, and the list jumps to the matching section only while
 * both coordinates stay non-negative.
 */
package com.dalderel.shebang.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ContactScrollListener extends GestureDetector.SimpleOnGestureListener {
    final ContactPickerSectionController controller;


    ContactScrollListener
            (ContactPickerSectionController p_
            ) {
        super();
        controller = p_;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        controller.touchX -= distanceX;
        controller.touchY -= distanceY;
        if (controller.touchX >= 0.0f && controller.touchY >= 0.0f) {
            controller.scrollToTouch();
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

}
