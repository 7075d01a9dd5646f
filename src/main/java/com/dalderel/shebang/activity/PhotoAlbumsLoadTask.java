/*
 * Loads the user's events from /events for the photo albums list. getOkBody merges the pending,
 * going and not-going arrays, in that order, into events. onResponse resets the list's refresh and
 * progress indicators. onSuccess then hands the merged list to albumAdapter.
 */
package com.dalderel.shebang.activity;

import android.content.Context;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Event;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class PhotoAlbumsLoadTask extends ApiTask {
    final PhotoAlbumsActivity activity;
    ArrayList<Event> events = new ArrayList<>();

    public PhotoAlbumsLoadTask(PhotoAlbumsActivity activity, Context context) {
        super(context, null, true, HttpMethod.GET);
        this.activity = activity;
        path = "/events";
    }

    @Override
    public void onResponse(String s) {
        super.onResponse(s);
        // Swipe-to-refresh is enabled again and its spinner stopped, and the list replaces the
        // progress view once the request has returned.
        activity.superRecyclerView.getSwipeToRefresh().setEnabled(true);
        activity.superRecyclerView.getSwipeToRefresh().setRefreshing(false);
        activity.superRecyclerView.showRecycler();
        activity.superRecyclerView.hideMoreProgress();
    }

    @Override
    public String getOkBody() {
        try {
            JSONObject eventsObject = new JSONObject(responseBody);
            // A missing array throws and stops the merge, so events keeps only what was read
            // before it; for example, a missing going_events leaves just the pending events.
            events = Event.fromJsonArray(eventsObject.getJSONArray("pending_events"));
            events.addAll(Event.fromJsonArray(eventsObject.getJSONArray("going_events")));
            events.addAll(Event.fromJsonArray(eventsObject.getJSONArray("not_going_events")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getOkBody();
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        activity.albumAdapter.setItems(events);
    }
}
