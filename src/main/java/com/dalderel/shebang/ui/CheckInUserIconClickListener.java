/*
 * Forwards each debounced click on a check-in row's user icon to that row's onUserIconClicked
 * handler.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckInUserIconClickListener extends DebouncingOnClickListener {
    final CheckInViewBinding binding;
    final CheckInView view;

    CheckInUserIconClickListener(CheckInViewBinding checkInViewBinding, CheckInView checkInView) {
        this.binding = checkInViewBinding;
        this.view = checkInView;
    }

    /**
     * The base class calls doClick and drops repeat clicks that arrive too close together.
     */
    @Override
    public void doClick(View p0) {
        this.view.onUserIconClicked();
    }
}
