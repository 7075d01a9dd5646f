/*
 * Debounced click handler that ContactsPicker3Unbinder attaches to the cancel button. Each click
 * that gets past Butter Knife's debounce is forwarded to the contacts picker's
 * onCancelButtonClicked.
 */
package com.dalderel.shebang.base.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactsCancelClickListener extends DebouncingOnClickListener {
    final ContactsPicker3Unbinder owner;
    final ShebangBaseContactsPicker3Activity activity;

    ContactsCancelClickListener(ContactsPicker3Unbinder owner, ShebangBaseContactsPicker3Activity target) {
        this.owner = owner;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onCancelButtonClicked();
    }
}
