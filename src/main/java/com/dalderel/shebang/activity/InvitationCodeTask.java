/*
 * Fetches a fresh invitation code with a GET to /events/invitation_code, stores it on the activity
 * and then starts the event upload. If the response cannot be parsed, the stack trace is printed
 * and no upload starts.
 */
package com.dalderel.shebang.activity;

import android.content.Context;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationCodeTask extends ApiTask {

    final EventCreateActivity activity;
    public InvitationCodeTask(EventCreateActivity activity, Context context) {
        super(context, null, true, HttpMethod.GET);
        this.activity = activity;
        this.path = "/events/invitation_code";
    }

    @Override
    public void onResponse(String body) {
        super.onResponse(body);
    }

    @Override
    public void onSuccess(String body) {
        super.onSuccess(body);
        try {
            JSONObject response = new JSONObject(body);
            // The code must be stored before startUploadTask, because EventCreateTask sends it as
            // event[invitation_code].
            activity.invitationCode = response.getString("invitation_code");
            activity.startUploadTask();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
