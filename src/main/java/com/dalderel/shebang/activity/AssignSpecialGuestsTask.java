/*
 * Sends the given JSON body as a PATCH to /events/{eventId}/special_guests. On success it shows a
 * toast and refreshes the event page by restarting two of the activity's tasks: a NEW feed load
 * and an event fetch. Each replacement task is stored back on the activity, so the next refresh
 * can cancel it.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;

import org.json.JSONObject;

/**
 * Task for assigning special guests to an event
 */
class AssignSpecialGuestsTask extends ApiTask {
    /**
     * Activity instance
     */
    final EventActivity activity;

    /**
     * Constructor
     *
     * @param activity     activity instance
     * @param context      app context
     * @param eventId      event id
     * @param body         request body
     */
    public AssignSpecialGuestsTask(EventActivity activity, Context context, long eventId, JSONObject body) {
        super(context, body, true, HttpMethod.PATCH);
        this.activity = activity;
        path = "/events/" + eventId + "/special_guests";
    }

    @Override
    public void onSuccess(String body) {
        super.onSuccess(body);
        Toast.makeText(getContext(), "Bride's Maid and Best Men assigned successfully!", Toast.LENGTH_LONG).show();
        // Cancel any earlier feed load before replacing the field, so an old NEW load does not
        // keep running alongside this one.
        if (activity.feedLoadTask != null)
            activity.feedLoadTask.cancel(true);

        activity.feedLoadTask = new FeedLoadTask(activity, getContext(), LoadType.NEW, activity.event.getId());
        activity.feedLoadTask.execute();

        if (activity.fetchEventTask != null)
            activity.fetchEventTask.cancel(true);

        activity.fetchEventTask = new FetchEventTask(activity, getContext(), activity.event.getId());
        activity.fetchEventTask.execute();
    }
}
