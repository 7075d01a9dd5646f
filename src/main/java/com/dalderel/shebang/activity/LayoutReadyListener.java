package com.dalderel.shebang.activity;

import android.view.ViewTreeObserver;

/**
 * Calls the side index's refresh, which reads the list height, only once that height is nonzero.
 * After that, later layouts do not rebuild the index.
 */
class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final UserListLoader host;

    LayoutReadyListener(UserListLoader host) {
        this.host = host;
    }

    @Override
    public void onGlobalLayout() {
        // wait until the list has been laid out
        if (host.activity.getUserListView().getHeight() != 0) {
            host.activity.getSideIndex().refresh();

            // remove this listener so it runs only once
            host.activity.getUserListView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
