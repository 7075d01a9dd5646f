/*
 * Load-more handler for the notifications list. It starts a next-page fetch only when no fetch is
 * running and allLoaded is still false; in either other case it just hides the load-more progress.
 */
package com.dalderel.shebang.activity;

import android.os.AsyncTask;

class NotificationsScrollListener implements com.malinskiy.superrecyclerview.OnMoreListener {
    final NotificationsActivity activity;

    NotificationsScrollListener(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (activity.fetchTask != null && activity.fetchTask.getStatus() == AsyncTask.Status.RUNNING) {
            activity.mSuperRecyclerView.hideMoreProgress();
        } else if (activity.allLoaded) {
            activity.mSuperRecyclerView.hideMoreProgress();
        } else {
            activity.fetchTask = new NotificationsFetchTask(activity, activity, false);
            // The page sent is the paginator's current page, which NotificationsFetchTask advances
            // after each success.
            activity.fetchTask.putParam("page", String.valueOf(activity.paginator.getPage()));
            activity.fetchTask.execute();
        }
    }
}
