/*
 * Dialog button handler that builds and starts an AcceptJoinRequestTask on every click routed to
 * it, whichever button it was. The task gets the owner's item view, that view's activity as
 * context, and the event id and join request id from the owner's notification.
 */
package com.dalderel.shebang.ui;

import android.content.DialogInterface;

class JoinRequestAcceptListener implements DialogInterface.OnClickListener {

    final JoinRequestDialogListener owner;

    JoinRequestAcceptListener(final JoinRequestDialogListener owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        new AcceptJoinRequestTask(owner.itemView, owner.itemView.getActivity(),
                owner.notification.getEvent().getId(),
                owner.notification.joinRequestId, owner.notification).execute();
    }
}
