/*
 * Waits until the all-contacts side index has a non-zero height after layout, then refreshes the
 * all-contacts filter once and removes itself so later layouts don't refresh it again.
 */
package com.dalderel.shebang.activity;

import android.view.ViewTreeObserver;

class ContactFieldLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ContactsPicker3 picker;


    ContactFieldLayoutListener(ContactsPicker3 picker) {
        this.picker = picker;
    }

    @Override
    public void onGlobalLayout() {
        if (this.picker.getSideIndex2().getHeight() != 0) {
            this.picker.getAllContactsFilter().refresh();
            this.picker.getSideIndex2().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
