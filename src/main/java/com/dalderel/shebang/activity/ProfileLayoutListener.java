/*
 * One-shot layout listener: on the first global layout of the profile's root view it unregisters
 * itself and calls applyAvatarLayout, so that method runs once, after the views are laid out.
 */
package com.dalderel.shebang.activity;

import android.view.ViewTreeObserver;

class ProfileLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyProfileActivity activity;

    ProfileLayoutListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.rootView.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);

        activity.applyAvatarLayout();
    }
}
