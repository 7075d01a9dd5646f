/*
 * Forwards cancel-button clicks to FriendsActivity.onCancelButtonClicked through ButterKnife's
 * debouncing base class, which drops a click that arrives too soon after another.
 */
package com.dalderel.shebang.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelButtonClickListener extends DebouncingOnClickListener {

    final FriendsActivityUnbinder<?> parent;
    final FriendsActivity activity;

    CancelButtonClickListener(FriendsActivityUnbinder<?> parent, FriendsActivity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onCancelButtonClicked();
    }
}
