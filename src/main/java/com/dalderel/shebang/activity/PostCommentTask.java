/*
 * POSTs the prepared comment body to /events/{eventId}/comments. Once the call succeeds it shows a
 * toast and restarts the activity's NEW feed load. The onPreExecute and onResponse overrides add
 * nothing to the superclass behaviour.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;

import org.json.JSONObject;

/**
 * Task for posting comment
 */
class PostCommentTask extends ApiTask {

    /**
     * Activity instance
     */
    final EventActivity activity;

    /**
     * Constructor
     *
     * @param activity Activity instance
     * @param context App context
     * @param eventId   event id
     * @param body      request body
     */
    public PostCommentTask(EventActivity activity, Context context, long eventId, JSONObject body) {
        super(context, body, true, HttpMethod.POST);
        this.activity = activity;
        path = "/events/" + eventId + "/comments";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onResponse(String body) {
        super.onResponse(body);
    }

    @Override
    public void onSuccess(String body) {
        super.onSuccess(body);
        Toast.makeText(getContext(), "Comment posted successfully!", Toast.LENGTH_LONG).show();
        // Cancel the earlier load before overwriting feedLoadTask; once replaced, it could no
        // longer be cancelled through the activity.
        if (activity.feedLoadTask != null)
            activity.feedLoadTask.cancel(true);

        activity.feedLoadTask = new FeedLoadTask(activity, getContext(), LoadType.NEW, activity.event.getId());
        activity.feedLoadTask.execute();
    }
}
