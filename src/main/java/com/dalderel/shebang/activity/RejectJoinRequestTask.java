/*
 * Sends the reject call for one join request. On success it shows a toast and reloads the
 * join-request list through a fresh JoinRequestsTask.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;

class RejectJoinRequestTask extends ApiTask {

    final JoinsRequestsActivity activity;

    public RejectJoinRequestTask(JoinsRequestsActivity activity,
                                 Context context,
                                 long eventId,
                                 long requestId) {
        super(context, null, true, HttpMethod.DELETE);
        this.activity = activity;
        // Example: event 7 and request 42 give /events/7/join_requests/42/reject, sent as a DELETE
        // rather than the POST that accept uses.
        path = "/events/" + eventId + "/join_requests/" + requestId + "/reject";
    }

    @Override
    public void onSuccess(String okBody) {
        super.onSuccess(okBody);
        Toast.makeText(getContext(), "Join Request Rejected successfully!", Toast.LENGTH_LONG).show();
        // Any list load still held is cancelled so the reload for activity.eventId takes its
        // place.
        if (activity.joinRequestsTask != null) {
            activity.joinRequestsTask.cancel(true);
        }
        activity.joinRequestsTask = new JoinRequestsTask(activity, getContext(), activity.eventId);
        activity.joinRequestsTask.execute();
    }
}
