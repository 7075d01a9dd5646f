package com.dalderel.shebang.activity;

import android.support.v4.widget.ck;

/**
 * Listener class for refreshing the event feed, details and images
 */
class RefreshListener implements ck {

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
    public void a() {
        if (activity.allFeedTask != null)
            activity.allFeedTask.cancel(true);

        if (activity.newFeedTask != null)
            activity.newFeedTask.cancel(true);

        if (activity.oldFeedTask != null)
            activity.oldFeedTask.cancel(true);

        activity.allFeedTask = new FeedLoadTask(activity, activity.getEventContext(), LoadType.ALL, activity.event.getId());
        activity.allFeedTask.execute();

        if (activity.fetchEventTask != null)
            activity.fetchEventTask.cancel(true);

        activity.fetchEventTask = new FetchEventTask(activity, activity.getEventContext(), activity.event.getId());
        activity.fetchEventTask.execute();

        if (activity.imagesLoadTask != null)
            activity.imagesLoadTask.cancel(true);

        activity.imagesLoadTask = new ImagesLoadTask(activity, activity.getEventContext());
        activity.imagesLoadTask.execute();
    }
}
