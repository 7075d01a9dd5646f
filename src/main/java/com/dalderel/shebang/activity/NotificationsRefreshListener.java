/*
 * Pull-to-refresh handler for the notifications list. A pull while a fetch is running cancels that
 * fetch and stops the spinner instead of starting another; otherwise it clears allLoaded and
 * starts a refresh fetch.
 */
package com.dalderel.shebang.activity;

import android.os.AsyncTask;

class NotificationsRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final NotificationsActivity activity;

    NotificationsRefreshListener(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.fetchTask != null && activity.fetchTask.getStatus() == AsyncTask.Status.RUNNING) {
            activity.fetchTask.cancel(true);
            activity.mSuperRecyclerView.getSwipeToRefresh().setRefreshing(false);
        } else {
            activity.allLoaded = false;
            activity.fetchTask = new NotificationsFetchTask(activity, activity, true);
            activity.fetchTask.execute();
        }
    }
}
