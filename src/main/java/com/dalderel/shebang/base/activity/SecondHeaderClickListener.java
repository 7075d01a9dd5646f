/*
 * Debounced click handler that ContactsPicker3Unbinder attaches to the second list header. Each
 * accepted click calls the contacts picker's onSecondListHeaderClicked.
 */
package com.dalderel.shebang.base.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SecondHeaderClickListener extends DebouncingOnClickListener {
    final ContactsPicker3Unbinder owner;
    final ShebangBaseContactsPicker3Activity activity;

    SecondHeaderClickListener(ContactsPicker3Unbinder owner, ShebangBaseContactsPicker3Activity target) {
        this.owner = owner;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onSecondListHeaderClicked();
    }
}
