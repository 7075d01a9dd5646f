/*
 * Deletes an event with a DELETE to /events/{eventId} and then closes the event screen. While the
 * request runs, the window ignores touches. onResponse then dismisses the activity's dialog,
 * restores touch input and finishes the activity.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.view.WindowManager;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;

/**
 * Task for deleting an event
 */
class DeleteEventTask extends ApiTask {
    /**
     * Activity instance
     */
    final EventActivity activity;

    /**
     * Constructor
     *
     * @param activity activity instance
     * @param context  app context
     * @param eventId  event id
     */
    public DeleteEventTask(EventActivity activity, Context context, long eventId) {
        super(context, null, true, HttpMethod.DELETE);
        this.activity = activity;
        path = "/events/" + eventId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Blocking touches stops further taps on the screen during the delete; the flag is cleared
        // in onResponse.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onResponse(String body) {
        super.onResponse(body);
        activity.dialog.dismiss();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        activity.finish();
    }

    @Override
    public void onSuccess(String body) {
        super.onSuccess(body);
    }
}
