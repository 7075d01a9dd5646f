/*
 * Converts scroll gestures on the search side index into jumps. Each scroll moves the controller's
 * touch point by the scroll distance, and scrollToTouch runs only while both coordinates are
 * non-negative.
 */
package com.dalderel.shebang.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class UserScrollListener extends GestureDetector.SimpleOnGestureListener {
    final UserSectionController controller;

    UserScrollListener(UserSectionController p_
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
