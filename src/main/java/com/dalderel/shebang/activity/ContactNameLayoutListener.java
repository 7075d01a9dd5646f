/*
 * Waits until the name side index has a non-zero height after layout, then refreshes the name
 * filter once and removes itself from the list view's observer.
 */
package com.dalderel.shebang.activity;

import android.view.ViewTreeObserver;

class ContactNameLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ContactsPicker3 picker;

    ContactNameLayoutListener(ContactsPicker3 picker) {
        this.picker = picker;
    }

    @Override
    public void onGlobalLayout() {
        if (picker.getSideIndex().getHeight() != 0) {
            this.picker.getShebangFilter().refresh();
            this.picker.getShebangListView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
