/*
 * Sends a DELETE through ApiTask to reject one join request on one event; the request runs once
 * execute is called. On success it shows a long toast. If its context implements
 * JoinRequestListener, it then passes back the Notification it was built with, so that listener
 * can update it.
 */
package com.dalderel.shebang.ui;

import android.content.Context;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Notification;

class RejectJoinRequestTask extends ApiTask {

    final NotificationItemView view;
    Notification notification;

    public RejectJoinRequestTask(final NotificationItemView view, final Context context,
                                 final long eventId, final long joinRequestId,
                                 final Notification notification) {
        super(context, null, true, HttpMethod.DELETE);
        this.view = view;
        // With eventId 7 and joinRequestId 3 the path is /events/7/join_requests/3/reject, sent
        // with the DELETE method set in the super call.
        this.path = "/events/" + eventId + "/join_requests/" + joinRequestId + "/reject";
        this.notification = notification;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onResponse(String json) {
        super.onResponse(json);
    }


    @Override
    public void onSuccess(String json) {
        super.onSuccess(json);
        Toast.makeText(getContext(), "Join Request Rejected successfully!",
                Toast.LENGTH_LONG).show();

        if (getContext() instanceof JoinRequestListener) {
            ((JoinRequestListener) getContext()).onNotificationUpdated(notification);
        }
    }

}
