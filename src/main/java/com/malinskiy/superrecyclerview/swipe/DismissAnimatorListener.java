package com.malinskiy.superrecyclerview.swipe;

import android.view.View;

/**
 * Attached to a slide-out. Its callback passes the captured view and position on to
 * scheduleDismiss.
 */
class DismissAnimatorListener extends com.b.a.c_2 {
    final SwipeDismissListener owner;
    final View view;
    final int position;

    DismissAnimatorListener(SwipeDismissListener owner, View view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    @Override public void a(com.b.a.a_2 animation) {
        super.a(animation);
        owner.scheduleDismiss(view, position);
    }
}
