package com.dalderel.shebang.activity;

import android.os.AsyncTask;

import com.malinskiy.superrecyclerview.OnMoreListener;

/**
 * Listener class for loading more feed items when scrolled to the bottom of the list
 */
class LoadMoreListener implements OnMoreListener {

    /**
     * Activity instance
     */
    final EventActivity activity;

    /**
     * Constructor
     *
     * @param activity Activity instance
     */
    LoadMoreListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreAsked(int i, int i2, int i3) {
        // Nothing starts while a full load runs. An adapter count of 1 triggers a full reload
        // instead of paging. Otherwise older items load only when hasMoreItems is set and no OLD
        // load is running.
        if (activity.feedTask == null || activity.feedTask.getStatus() != AsyncTask.Status.RUNNING) {
            if (activity.adapter.getItemCount() == 1) {
                activity.feedTask = new FeedLoadTask(activity, activity.getContext(), LoadType.ALL, activity.event.getId());
                activity.feedTask.execute();
            } else if (activity.hasMoreItems) {
                if (activity.oldFeedTask == null || activity.oldFeedTask.getStatus() != AsyncTask.Status.RUNNING) {
                    activity.oldFeedTask = new FeedLoadTask(activity, activity.getContext(), LoadType.OLD, activity.event.getId());
                    activity.oldFeedTask.execute();
                }
            }
        }
    }
}
