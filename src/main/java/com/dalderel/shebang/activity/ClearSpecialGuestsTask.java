/*
 * Clears an event's special guests with a PATCH to /events/{eventId}. Its body is a one-part
 * multipart form, event[_clear_special_guests] set to 1, used in place of the null JSON body given
 * to the superclass. On success it shows a toast and refetches the event, leaving the feed
 * untouched.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.utils.Logger;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

/**
 * Task for clearing event special guests
 */
class ClearSpecialGuestsTask extends ApiTask {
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
     */
    public ClearSpecialGuestsTask(EventActivity activity, Context context, long eventId) {
        super(context, null, true, HttpMethod.PATCH);
        this.activity = activity;
        path = "/events/" + eventId;
    }

    @Override
    public HttpEntity buildBody() throws UnsupportedEncodingException {
        // The boundary string here must match the one written into the Content-type header in
        // addHeaders, or the server cannot split the body into parts.
        MultipartEntity multipartEntity = new MultipartEntity(null, "xxBOUNDARYxx", null);
        multipartEntity.addPart("event[_clear_special_guests]", new StringBody("1"));
        Logger.logBody(multipartEntity, "CONTENT");
        return multipartEntity;
    }

    @Override
    public void addHeaders() {
        request.addHeader("Content-type", "multipart/mixed;boundary=" + "xxBOUNDARYxx");
    }

    @Override
    public void onSuccess(String body) {
        super.onSuccess(body);
        Toast.makeText(getContext(), "Special Guests Cleared Successfully!", Toast.LENGTH_LONG).show();
        // Cancel any running fetch before the field is replaced, so only the new fetch remains
        // referenced by the activity.
        if (activity.fetchEventTask != null)
            activity.fetchEventTask.cancel(true);

        activity.fetchEventTask = new FetchEventTask(activity, getContext(), activity.event.getId());
        activity.fetchEventTask.execute();
    }
}
