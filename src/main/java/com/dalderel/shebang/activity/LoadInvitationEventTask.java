/*
 * Fetches a single event by id, stores it in activity.event and then installs the pager adapter
 * that renders it. The progress bar is shown when the task is built and hidden when a response
 * arrives.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.view.View;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Event;

import org.json.JSONException;
import org.json.JSONObject;

class LoadInvitationEventTask extends ApiTask {

    final InvitationDisplayActivity activity;

    public LoadInvitationEventTask(InvitationDisplayActivity activity,
                                   Context context,
                                   long eventId) {
        super(context, null, true, HttpMethod.GET);
        this.activity = activity;
        path = "/events/" + eventId;
        // Because this runs in the constructor, the bar appears as soon as the task is created,
        // even before execute().
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onResponse(String responseBody) {
        super.onResponse(responseBody);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public String getOkBody() {
        try {
            JSONObject obj = new JSONObject(responseBody);
            // If the body is not JSON or has no "event" object, the exception is printed and
            // activity.event keeps its previous value, which the adapter then renders.
            activity.event = Event.fromJson(obj.getJSONObject("event"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getOkBody();
    }

    @Override
    public void onSuccess(String okBody) {
        super.onSuccess(okBody);
        // The adapter reads activity.event as each page is built, so the event parsed in getOkBody
        // must already be in place.
        activity.pager.setAdapter(new InvitationPagerAdapter(
                activity, activity.layoutIds));
    }
}
