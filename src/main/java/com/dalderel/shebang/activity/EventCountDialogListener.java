/*
 * Dialog button handler that goes on to ask about email invitations only when the stored count is
 * above zero. With a count of zero or less, a click does nothing.
 */
package com.dalderel.shebang.activity;

import android.content.DialogInterface;

class EventCountDialogListener implements DialogInterface.OnClickListener {

    final EventActivity activity;
    final int count;

    EventCountDialogListener(EventActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (count > 0) {
            activity.askEmailInvitation();
        }
    }

}
