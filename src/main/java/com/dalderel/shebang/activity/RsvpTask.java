/*
 * Changes the user's RSVP for one event with a PATCH and blocks the screen with a non-cancelable
 * wait dialog until a response comes back. On success the new status is copied into activity.event
 * and confirmed in a toast. On failure the error text is shown as a toast.
 */
package com.dalderel.shebang.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

class RsvpTask extends ApiTask {

    final InvitationDisplayActivity activity;
    AlertDialog progressDialog;
    String rsvpStatus;

    public RsvpTask(InvitationDisplayActivity activity,
                    Context context, long eventId, String rsvp) {
        super(context, null, true, HttpMethod.PATCH);

        this.activity = activity;
        // Example: event 7 with "not_going" gives /events/7/rsvp/not_going.
        path = "/events/" + eventId + "/rsvp/" + rsvp;
        rsvpStatus = rsvp;
    }

    @Override
    public String getErrorBody() {
        // Starts from the raw body: a JSON body with a "message" string yields just that string,
        // while a non-JSON body or one without "message" is returned whole.
        String error = responseBody;
        try {
            JSONObject errorObj = new JSONObject(responseBody);
            if (errorObj.has("message")) {
                error = errorObj.getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return error;
    }

    @Override
    public void onError(String error) {
        // Shows the given error text as a long toast.
        Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = new AlertDialog.Builder(activity)
                .setMessage("Please Wait...").setCancelable(false)
                .create();

        // The user can't dismiss the dialog, so it stays up until onResponse dismisses it.
        progressDialog.show();
    }

    @Override
    public void onResponse(String responseBody) {
        super.onResponse(responseBody);
        progressDialog.dismiss();
    }

    @Override
    public void onSuccess(String okBody) {
        super.onSuccess(okBody);
        // Updating the shared event keeps later uses of it, such as the event screen opened from
        // the pager, in step with the new RSVP.
        activity.event.setRsvp(rsvpStatus);
        // Any status other than "going" gets the not-going message.
        if (rsvpStatus.equals("going")) {
            Toast.makeText(getContext(), "You have  successfully changed your RSVP to going!", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), "You have  successfully changed your RSVP to not going!", Toast.LENGTH_LONG).show();
        }
    }
}
