package com.dalderel.shebang.activity;

import android.view.ViewTreeObserver;

/**
 * Calls the side index's refresh, which reads the list height, only once that height is nonzero.
 * After that, later layouts do not rebuild the index.
 */
class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ContactsLoadTask host;

    LayoutReadyListener(ContactsLoadTask host) {
        this.host = host;
    }

    @Override
    public void onGlobalLayout() {
        // wait until the list has been laid out
        if (host.picker.getAllContactsListView().getHeight() != 0) {
            host.picker.getAllContactsFilter().refresh();

            // remove this listener so it runs only once
            host.picker.getAllContactsListView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
