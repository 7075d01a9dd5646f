/*
 * PATCHes /events/{eventId} to set the event's venue, then toasts the caller's message and
 * refreshes the venue shown by the adapter. If refreshFeed is set, it also loads feed entries
 * newer than the newest known one. getOkBody replaces activity.event with the event parsed from
 * the reply's "event" object and passes it to the adapter.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.Venue;

class VenueUpdateTask extends ApiTask {


    final EventActivity activity;
    boolean refreshFeed;
    /**
     * Must be non-null, because buildBody reads its id.
     */
    Venue venue;
    String message;


    public VenueUpdateTask(EventActivity activity, Context context, long eventId, Venue venue, boolean refreshFeed, String message) {
        super(context, null, true, HttpMethod.PATCH);

        this.activity = activity;

        path = "/events/" + eventId;

        this.refreshFeed = refreshFeed;
        this.message = message;
        this.venue = venue;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }


    @Override
    public HttpEntity buildBody() throws UnsupportedEncodingException {

        MultipartEntity multipart;

        multipart = new MultipartEntity(null, "xxBOUNDARYxx", null);
        Charset chars = Charset.forName("UTF-8");

        // Only the venue id is sent; no other field of the venue object is part of the request.
        multipart.addPart("event[venue_id]", new StringBody(venue.getId() + "", "text/plain", chars));

        return multipart;


    }

    @Override
    public void onResponse(String responseEntity) {
        super.onResponse(responseEntity);

    }


    @Override
    public String getOkBody() {
        JSONObject responseObject;
        try {
            responseObject = new JSONObject(responseBody);

            // On a JSONException activity.event stays as it was and only a stack trace is printed.
            activity.event = Event.fromJson(responseObject.getJSONObject("event"));

            activity.adapter.setEvent(activity.event);

        } catch (JSONException e) {
            e.printStackTrace();

        }
        return super.getOkBody();
    }

    @Override
    public void onSuccess(String responseEntity) {
        super.onSuccess(responseEntity);
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        activity.adapter.refreshVenue();
        if (refreshFeed) {
            // The previous feed task is cancelled before the field is replaced, so only the newest
            // load is referenced.
            if (activity.feedLoadTask != null)
                activity.feedLoadTask.cancel(true);
            activity.feedLoadTask = new FeedLoadTask(activity, getContext(), LoadType.NEW, activity.event.getId());
            activity.feedLoadTask.execute();
        }

    }

    @Override
    public void addHeaders() {
        // The boundary here must match the one given to MultipartEntity in buildBody.
        request.addHeader("Content-type", "multipart/mixed;boundary=xxBOUNDARYxx");
    }


}
