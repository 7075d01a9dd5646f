/*
 * PATCHes /events/{eventId} with a list of store ids, then toasts the caller's message and
 * refreshes the adapter header. If refreshFeed is set, it also loads feed entries newer than the
 * newest known one. getOkBody parses the reply's "event" object into activity.event and gives it
 * to the adapter.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.utils.Logger;

class StoreUpdateTask extends ApiTask {


    final EventActivity activity;
    boolean refreshFeed;
    String message;
    JSONArray storeIds;


    public StoreUpdateTask(EventActivity activity, Context context, long eventId, JSONArray storeFile, boolean refreshFeed, String message) {
        super(context, null, true, HttpMethod.PATCH);
        this.activity = activity;

        path = "/events/" + eventId;
        this.refreshFeed = refreshFeed;
        this.message = message;
        this.storeIds = storeFile;
    }


    @Override
    public HttpEntity buildBody() throws UnsupportedEncodingException {

        MultipartEntity multipart;

        multipart = new MultipartEntity(null, "xxBOUNDARYxx", null);
        Charset chars = Charset.forName("UTF-8");
        // A null or empty id array produces a body with no parts.
        if (storeIds != null) {
            if (storeIds.length() != 0) {
                try {


                    // The try wraps the whole loop, so if getLong fails on one element, parts
                    // already added stay and the remaining elements are skipped.
                    for (int i = 0; i < storeIds.length(); i++) {

                        // Every id goes under the same repeated field name, in array order.
                        // Example: [4, 9] sends two parts, "4" and "9".
                        multipart.addPart("event[store_ids_attributes][]", new StringBody(storeIds.getLong(i) + "", "text/plain", chars));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }

        Logger.logEntity(multipart, "CONTENT");

        return multipart;


    }


    @Override
    public String getOkBody() {
        JSONObject responseObject;
        try {
            responseObject = new JSONObject(responseBody);

            // On a JSONException activity.event keeps its previous value and only a stack trace is
            // printed.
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
        // The header refresh runs even when the reply could not be parsed and activity.event was left
        // unchanged.
        activity.adapter.updateHeader(false);
        if (refreshFeed) {
            if (activity.feedLoadTask != null)
                activity.feedLoadTask.cancel(true);
            activity.feedLoadTask = new FeedLoadTask(activity, getContext(), LoadType.NEW, activity.event.getId());
            activity.feedLoadTask.execute();
        }

    }

    @Override
    public void addHeaders() {
        // Declares the boundary passed to MultipartEntity in buildBody.
        request.addHeader("Content-type", "multipart/mixed;boundary=xxBOUNDARYxx");
    }
}
