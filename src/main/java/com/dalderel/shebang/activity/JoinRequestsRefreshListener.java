/*
 * Handles swipe-to-refresh on the join-requests list: it cancels a load that is still running, or
 * otherwise starts a new load for activity.eventId.
 */
package com.dalderel.shebang.activity;

import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;

class JoinRequestsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final JoinsRequestsActivity activity;

    JoinRequestsRefreshListener(JoinsRequestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A refresh while a load is running cancels that load instead of starting another
        if (activity.joinRequestsTask != null &&
            activity.joinRequestsTask.getStatus() == AsyncTask.Status.RUNNING) {
            activity.joinRequestsTask.cancel(true);
            // The swipe has already switched the spinner on, and this branch starts no new load,
            // so the spinner is switched off here.
            activity.mSuperRecyclerView.getSwipeToRefresh().setRefreshing(false);
        } else {
            activity.joinRequestsTask =
                    new JoinRequestsTask(activity, activity, activity.eventId);
            activity.joinRequestsTask.execute();
        }
    }
}
