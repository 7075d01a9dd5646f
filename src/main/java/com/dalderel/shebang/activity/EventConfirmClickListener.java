/*
 * Dialog button handler that sends the event's SMS invitations whichever button index it receives.
 */
package com.dalderel.shebang.activity;

import android.content.DialogInterface;

class EventConfirmClickListener implements DialogInterface.OnClickListener {

    final EventActivity activity;

    EventConfirmClickListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendSmsInvitations();
    }

}
