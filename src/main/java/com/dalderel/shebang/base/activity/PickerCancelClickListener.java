/*
 * Debounced click handler that PickerUnbinder attaches to the cancel button. Each accepted click
 * calls the single picker's onCancelButtonClicked.
 */
package com.dalderel.shebang.base.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickerCancelClickListener extends DebouncingOnClickListener {
    final PickerUnbinder owner;
    final ShebangBasePickerActivity activity;

    PickerCancelClickListener(PickerUnbinder owner, ShebangBasePickerActivity target) {
        this.owner = owner;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onCancelButtonClicked();
    }
}
