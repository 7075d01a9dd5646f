/*
 * On a swipe refresh, creates a new LoadInvitationsTask, stores it in activity.loadTask and runs
 * it, so each load starts with empty invitation lists.
 */
package com.dalderel.shebang.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class InvitationsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final InvitationsActivity activity;

    InvitationsRefreshListener(InvitationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadTask = new LoadInvitationsTask(activity, activity.getContext());
        activity.loadTask.execute();
    }
}
