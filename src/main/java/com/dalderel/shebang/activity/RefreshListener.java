/*
 * Reloads the whole event page on a swipe. It cancels every feed load the activity holds and
 * starts one ALL feed load, then restarts the event fetch and the images load.
 */
package com.dalderel.shebang.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Listener class for refreshing the event feed, details and images
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Activity instance
     */
    final EventActivity activity;

    /**
     * Constructor
     *
     * @param activity activity instance
     */
    RefreshListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // All three feed tasks (full, NEW and OLD) are cancelled, so no paged or incremental load
        // lands on top of the full reload.
        if (activity.feedTask != null)
            activity.feedTask.cancel(true);

        if (activity.feedLoadTask != null)
            activity.feedLoadTask.cancel(true);

        if (activity.oldFeedTask != null)
            activity.oldFeedTask.cancel(true);

        // The full load goes in feedTask, the field LoadMoreListener checks before paging.
        activity.feedTask = new FeedLoadTask(activity, activity.getContext(), LoadType.ALL, activity.event.getId());
        activity.feedTask.execute();

        if (activity.fetchEventTask != null)
            activity.fetchEventTask.cancel(true);

        activity.fetchEventTask = new FetchEventTask(activity, activity.getContext(), activity.event.getId());
        activity.fetchEventTask.execute();

        if (activity.imagesLoadTask != null)
            activity.imagesLoadTask.cancel(true);

        activity.imagesLoadTask = new ImagesLoadTask(activity, activity.getContext());
        activity.imagesLoadTask.execute();
    }
}
