/*
 * Per-frame listener for the collapse animation in scheduleDismiss that writes the animated height
 * into the row's layout params.
 */
package com.malinskiy.superrecyclerview.swipe;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeDismissListener owner;
    final ViewGroup.LayoutParams layoutParams;
    final View view;

    HeightUpdateListener(SwipeDismissListener owner, ViewGroup.LayoutParams lp, View view) {
        this.owner = owner;
        this.layoutParams = lp;
        this.view = view;

    }

    @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast holds because scheduleDismiss builds the animator with ofInt, and
        // setLayoutParams requests a new layout at that height.
        layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
        view.setLayoutParams(layoutParams);
    }
}
