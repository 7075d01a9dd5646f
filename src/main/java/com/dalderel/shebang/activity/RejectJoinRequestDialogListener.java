/*
 * Handles the cancel button of the join-request dialog by starting a reject request for that
 * request. The task is kept in the activity's rejectTask field, which every dialog opened on that
 * screen shares.
 */
package com.dalderel.shebang.activity;

import android.content.DialogInterface;

import com.dalderel.shebang.model.JoinRequest;

class RejectJoinRequestDialogListener implements DialogInterface.OnClickListener {

    final JoinRequestItemClickListener outer;
    final JoinRequest joinRequest;

    RejectJoinRequestDialogListener(JoinRequestItemClickListener outer, JoinRequest joinRequest) {
        this.outer = outer;
        this.joinRequest = joinRequest;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A reject still referenced by rejectTask is cancelled before the field is replaced,
        // independently of any accept held in acceptTask.
        if (outer.activity.rejectTask != null) {
            outer.activity.rejectTask.cancel(true);
        }
        outer.activity.rejectTask = new RejectJoinRequestTask(outer.activity,
                                                              outer.activity.getContext(),
                                                              joinRequest.getEventId(),
                                                              joinRequest.getId());
        outer.activity.rejectTask.execute();
    }
}
