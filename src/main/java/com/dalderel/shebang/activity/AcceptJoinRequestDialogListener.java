/*
 * Handles the positive button of the join-request dialog by starting an accept request for the
 * chosen request. The task is kept in the activity's acceptTask field, which every dialog opened
 * on that screen shares.
 */
package com.dalderel.shebang.activity;

import android.content.DialogInterface;

import com.dalderel.shebang.model.JoinRequest;

class AcceptJoinRequestDialogListener implements DialogInterface.OnClickListener {

    final JoinRequestItemClickListener outer;
    final JoinRequest joinRequest;

    AcceptJoinRequestDialogListener(JoinRequestItemClickListener outer, JoinRequest joinRequest) {
        this.outer = outer;
        this.joinRequest = joinRequest;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any earlier accept still referenced by acceptTask is cancelled before the field is
        // replaced with the new one.
        if (outer.activity.acceptTask != null) {
            outer.activity.acceptTask.cancel(true);
        }
        // The event and request ids come from the clicked JoinRequest, not from activity.eventId.
        outer.activity.acceptTask = new AcceptJoinRequestTask(outer.activity,
                                                              outer.activity.getContext(),
                                                              joinRequest.getEventId(),
                                                              joinRequest.getId());
        outer.activity.acceptTask.execute();
    }
}
