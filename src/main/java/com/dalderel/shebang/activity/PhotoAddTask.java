/*
 * POSTs the caller's params to /events/{eventId}/images/add_multiple. On success it shows a toast,
 * loads feed items newer than the newest known one and refetches the event.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;

class PhotoAddTask extends ApiTask {


    final EventActivity activity;

    public PhotoAddTask(EventActivity activity, Context context, long eventId, JSONObject params) {
        super(context, params, true, HttpMethod.POST);
        this.activity = activity;
        path = "/events/" + eventId + "/images/add_multiple";

    }

    @Override
    public void onSuccess(String responseEntity) {
        super.onSuccess(responseEntity);
        Toast.makeText(getContext(), "Photo posted successfully!", Toast.LENGTH_LONG).show();
        // Each running loader is cancelled before its activity field is replaced, so the field
        // refers to the newest request.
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
