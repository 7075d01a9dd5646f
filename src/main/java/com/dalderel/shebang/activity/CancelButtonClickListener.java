package com.dalderel.shebang.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced, so rapid repeated taps on cancel reach the activity only once.
 */
class CancelButtonClickListener extends DebouncingOnClickListener {

    final SearchHolder parent;
    final FriendsActivity activity;

    CancelButtonClickListener(SearchHolder parent, FriendsActivity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onCancelButtonClicked();
    }
}
