/*
 * Dialog button handler that sends the event's email invitations on any button click.
 */
package com.dalderel.shebang.activity;

import android.content.DialogInterface;

class EventDialogListener implements DialogInterface.OnClickListener {

    final EventActivity activity;

    EventDialogListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendEmailInvitations();
    }

}
