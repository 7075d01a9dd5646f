/*
 * Waits until the all-contacts list has a nonzero height, then refreshes the contact side index
 * once and unregisters itself. It waits because refresh reads that height.
 */
package com.dalderel.shebang.activity;

import android.view.ViewTreeObserver;

class ContactLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoadContactsTask task;


    ContactLayoutListener(LoadContactsTask p_
    ) {
        super();
        task = p_;
    }

    @Override
    public void onGlobalLayout() {
        if (task.picker.getAllContactsListView().getHeight() != 0) {
            task.picker.getAllContactsFilter().refresh();
            task.picker.getAllContactsListView()
                    .getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
