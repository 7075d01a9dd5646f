/*
 * Sends a PATCH with no body to /events/{eventId}/checkin. On success it shows a toast and
 * restarts the activity's NEW feed load.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;

/**
 * Checkin to event task
 */
class CheckInTask extends ApiTask {
    /**
     * Activity instance
     */
    final EventActivity activity;

    /**
     * Constructor
     *
     *
     * @param activity Activity instance
     * @param context App context
     * @param eventId  event id
     */
    public CheckInTask(EventActivity activity, Context context, long eventId) {
        super(context, null, true, HttpMethod.PATCH);
        this.activity = activity;
        path = "/events/" + eventId + "/checkin";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onSuccess(String body) {
        super.onSuccess(body);
        Toast.makeText(getContext(), "Checked In successfully to event!", Toast.LENGTH_LONG).show();
        // Cancel the previous feedLoadTask before the field is overwritten; once replaced, the old
        // task would keep running with no reference left to cancel it through.
        if (activity.feedLoadTask != null)
            activity.feedLoadTask.cancel(true);

        activity.feedLoadTask = new FeedLoadTask(activity, getContext(), LoadType.NEW, activity.event.getId());
        activity.feedLoadTask.execute();
    }
}
