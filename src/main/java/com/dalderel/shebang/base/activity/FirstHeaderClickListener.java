/*
 * Debounced click handler that ContactsPicker3Unbinder attaches to the first list header. Each
 * accepted click calls the contacts picker's onFirstListHeaderClicked.
 */
package com.dalderel.shebang.base.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FirstHeaderClickListener extends DebouncingOnClickListener {
    final ContactsPicker3Unbinder owner;
    final ShebangBaseContactsPicker3Activity activity;

    FirstHeaderClickListener(ContactsPicker3Unbinder owner, ShebangBaseContactsPicker3Activity target) {
        this.owner = owner;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onFirstListHeaderClicked();
    }
}
