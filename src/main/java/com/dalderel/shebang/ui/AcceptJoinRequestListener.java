/*
 * Handles a dialog button press by starting a RejectJoinRequestTask for the join request in the
 * parent listener's notification.
 */
package com.dalderel.shebang.ui;

import android.content.DialogInterface;

class AcceptJoinRequestListener implements DialogInterface.OnClickListener {
    final JoinRequestDialogListener parent;

    AcceptJoinRequestListener(JoinRequestDialogListener itemView) {
        this.parent = itemView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The event id and the join request id both come from that one notification, which is also
        // passed to the task whole.
        new RejectJoinRequestTask(this.parent.itemView, this.parent.itemView.getActivity(), this.parent.notification.getEvent().getId(), this.parent.notification.joinRequestId, this.parent.notification).execute(new Void[0]);
    }
}
