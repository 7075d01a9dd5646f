package com.dalderel.shebang.activity;

import android.os.AsyncTask;

class NotificationsScrollListener implements com.malinskiy.superrecyclerview.a_2 {
    final NotificationsActivity activity;

    NotificationsScrollListener(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // Nothing is fetched while a fetch is running or once everything is loaded. Otherwise the
        // paginator's current page is requested, and NotificationsFetchTask advances it on
        // success.
        if (activity.fetchTask != null && activity.fetchTask.getStatus() == AsyncTask.Status.RUNNING) {
            activity.mSuperRecyclerView.c();
        } else if (activity.allLoaded) {
            activity.mSuperRecyclerView.c();
        } else {
            activity.fetchTask = new NotificationsFetchTask(activity, activity, false);
            activity.fetchTask.putParam("page", String.valueOf(activity.paginator.getPage()));
            activity.fetchTask.execute();
        }
    }
}
