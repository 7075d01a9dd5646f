/*
 * Forwards each debounced click on a check-in row's ellipse icon to that row's
 * onEllipseIconClicked handler.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckInEllipseIconClickListener extends DebouncingOnClickListener {
    final CheckInViewBinding binding;
    final CheckInView view;

    CheckInEllipseIconClickListener(CheckInViewBinding checkInViewBinding, CheckInView checkInView) {
        this.binding = checkInViewBinding;
        this.view = checkInView;
    }

    /**
     * The base class calls doClick and drops repeat clicks that arrive too close together.
     */
    @Override
    public void doClick(View p0) {
        this.view.onEllipseIconClicked();
    }
}
