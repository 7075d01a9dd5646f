/*
 * Fires after a row's slide-out animation ends and hands the captured view and adapter position to
 * SwipeDismissListener.scheduleDismiss, which starts the height collapse.
 */
package com.malinskiy.superrecyclerview.swipe;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class DismissAnimatorListener extends AnimatorListenerAdapter {
    final SwipeDismissListener owner;
    final View view;
    final int position;

    DismissAnimatorListener(SwipeDismissListener owner, View view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Uses the values captured at release, because the owner resets its own.
        owner.scheduleDismiss(view, position);
    }
}
