/*
 * On the first global layout it unregisters itself from the camera frame's observer and asks
 * UserProfileActivity to apply layout ratios once the views are measured.
 */
package com.dalderel.shebang.activity;

import android.view.ViewTreeObserver;

class ProfileLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final UserProfileActivity activity;

    ProfileLayoutListener2(UserProfileActivity p_
    ) {
        super();
        activity = p_;
    }

    @Override
    public void onGlobalLayout() {
        activity.cameraFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.applyLayoutRatios();
    }

}
