/*
 * PATCHes /events/{eventId} with the activity's startDate split into five multipart fields, then
 * toasts the caller's message and refreshes the event date in the adapter. getOkBody replaces
 * activity.event with the event parsed from the reply and hands it to the adapter. When
 * refreshFeed is set, onSuccess also starts a FeedLoadTask in NEW mode, so entries after the
 * newest known one are fetched.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.utils.Logger;

class EventUpdateTask extends ApiTask {


    final EventActivity activity;
    /**
     * Whether onSuccess should also load feed entries newer than activity.newestItemId.
     */
    boolean refreshFeed;
    String message;


    public EventUpdateTask(EventActivity activity, Context context, long eventId, boolean refreshFeed, String message) {
        super(context, null, true, HttpMethod.PATCH);
        this.activity = activity;

        path = "/events/" + eventId;
        this.refreshFeed = refreshFeed;
        this.message = message;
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
        // With no startDate the body has no parts at all.
        if (activity.startDate != null) {

            // Fields 1i to 5i carry year, month, day, hour and minute as separate text parts.
            multipart.addPart("event[starts_at(1i)]", new StringBody(activity.startDate.get(Calendar.YEAR) + "", "text/plain", chars));
            // Calendar.MONTH counts from 0, so 1 is added: a March value of 2 is sent as 3.
            // HOUR_OF_DAY runs 0 to 23, so 7 pm goes as 19.
            multipart.addPart("event[starts_at(2i)]", new StringBody((activity.startDate.get(Calendar.MONTH) + 1) + "", "text/plain", chars));
            multipart.addPart("event[starts_at(3i)]", new StringBody((activity.startDate.get(Calendar.DAY_OF_MONTH)) + "", "text/plain", chars));
            multipart.addPart("event[starts_at(4i)]", new StringBody((activity.startDate.get(Calendar.HOUR_OF_DAY)) + "", "text/plain", chars));
            multipart.addPart("event[starts_at(5i)]", new StringBody((activity.startDate.get(Calendar.MINUTE)) + "", "text/plain", chars));

        }

        Logger.logEntity(multipart, "CONTENT");

        return multipart;


    }


    @Override
    public String getOkBody() {
        JSONObject responseObject;
        try {
            responseObject = new JSONObject(responseBody);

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
        activity.adapter.refreshEventDate();
        if (refreshFeed) {
            // Cancelling the running feed task first leaves activity.feedLoadTask pointing only at
            // this newer request.
            if (activity.feedLoadTask != null)
                activity.feedLoadTask.cancel(true);
            activity.feedLoadTask = new FeedLoadTask(activity, getContext(), LoadType.NEW, activity.event.getId());
            activity.feedLoadTask.execute();
        }

    }

    @Override
    public void addHeaders() {
        // The declared boundary matches the one passed to MultipartEntity in buildBody.
        request.addHeader("Content-type", "multipart/mixed;boundary=xxBOUNDARYxx");
    }


}
