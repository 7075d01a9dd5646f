/*
 * Turns scroll gestures on the friends side index into index jumps. Each scroll subtracts the
 * distance from the controller's touch point, and scrollToTouch runs only while both coordinates
 * are zero or more.
 */
package com.dalderel.shebang.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FriendScrollListener extends GestureDetector.SimpleOnGestureListener {


    final FriendSectionController controller;


    FriendScrollListener(FriendSectionController p_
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
