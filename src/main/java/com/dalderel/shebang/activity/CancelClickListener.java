/*
 * Dialog button callback that asks the event-creation activity to send SMS invitations when its
 * button is pressed, whichever button and dialog it came from.
 */
package com.dalderel.shebang.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CancelClickListener implements MaterialDialog.SingleButtonCallback {

    final EventCreateActivity activity;

    CancelClickListener(EventCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.sendSmsInvitations();
    }
}
