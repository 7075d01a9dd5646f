/*
 * Loads an event with a GET to /events/{eventId} and pushes it into the EventActivity. getOkBody
 * parses the response and replaces both activity.event and the adapter's event. onSuccess then
 * refreshes the views, the options menu, the header and the read-only flag from it.
 */
package com.dalderel.shebang.activity;

import android.content.Context;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task for fetching an event
 */
class FetchEventTask extends ApiTask {
    /**
     * Activity instance
     */
    final EventActivity activity;

    /**
     * Constructor
     *
     * @param activity activity instance
     * @param context  app context
     * @param eventId  event id
     */
    public FetchEventTask(EventActivity activity, Context context, long eventId) {
        super(context, null, true, HttpMethod.GET);
        this.activity = activity;
        path = "/events/" + eventId;
    }

    @Override
    public String getOkBody() {
        try {
            JSONObject response = new JSONObject(responseBody);
            activity.event = Event.fromJson(response.getJSONObject("event"));
            activity.adapter.setEvent(activity.event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getOkBody();
    }

    @Override
    public void onSuccess(String body) {
        super.onSuccess(body);
        activity.updateEventViews();

        activity.adapter.notifyDataSetChanged();

        // The options menu is rebuilt only for the event's owner or creator, and only when the
        // screen is not read-only.
        if ((activity.event.isOwnedByCurrentUser() || activity.event.isCreatedByCurrentUser()) && !activity.isReadOnly) {
            activity.invalidateOptionsMenu();
        }
        activity.adapter.updateHeader(false);
        activity.adapter.setReadOnly(activity.isReadOnly);
    }
}
