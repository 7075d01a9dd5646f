/*
 * PATCHes /events/{eventId} with a multipart body holding the chosen dress code, then shows the
 * caller's toast message and has the adapter show the dress code. getOkBody rebuilds
 * activity.event from the reply's "event" object and passes it to the adapter, so the activity and
 * the adapter share the updated event.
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
import com.dalderel.shebang.utils.Logger;

class DressCodeUpdateTask extends ApiTask {


    final EventActivity activity;
    String toastMessage, dressCode;
    /**
     * When true, dressCode is free text and is sent in other_dress_code, with dress_code set to
     * "other".
     */
    boolean isOtherDressCode;


    public DressCodeUpdateTask(EventActivity activity, Context context, long eventId, String dressCodeText, String message, boolean isOtherDressCode) {

        super(context, null, true, HttpMethod.PATCH);


        this.activity = activity;
        path = "/events/" + eventId;
        this.toastMessage = message;
        this.dressCode = dressCodeText;
        this.isOtherDressCode = isOtherDressCode;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public HttpEntity buildBody() throws UnsupportedEncodingException {

        MultipartEntity multipart;

        // This boundary is the one declared in addHeaders; the two must match for the server to
        // split the parts.
        multipart = new MultipartEntity(null, "xxBOUNDARYxx", null);
        Charset chars = Charset.forName("UTF-8");

        // Example: a custom value "Beach formal" sends two parts, other_dress_code=Beach formal
        // and dress_code=other; a preset value sends only dress_code.
        if (isOtherDressCode) {
            multipart.addPart("event[other_dress_code]", new StringBody(dressCode + "", "text/plain", chars));
            multipart.addPart("event[dress_code]", new StringBody("other", "text/plain", chars));

        } else
            multipart.addPart("event[dress_code]", new StringBody(dressCode + "", "text/plain", chars));


        Logger.logEntity(multipart, "CONTENT");

        return multipart;


    }


    @Override
    public String getOkBody() {
        JSONObject responseObject;
        try {
            responseObject = new JSONObject(responseBody);

            // On a JSONException activity.event keeps its previous value and the adapter is not
            // updated; only a stack trace is printed.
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
        Toast.makeText(getContext(), toastMessage, Toast.LENGTH_LONG).show();
        activity.adapter.showDressCode();


    }

    @Override
    public void addHeaders() {
        request.addHeader("Content-type", "multipart/mixed;boundary=xxBOUNDARYxx");
    }


}
