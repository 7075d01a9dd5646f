/*
 * Dialog button callback that asks the event-creation activity to send email invitations, ignoring
 * which button was pressed.
 */
package com.dalderel.shebang.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class SkipClickListener implements MaterialDialog.SingleButtonCallback {

    final EventCreateActivity activity;

    SkipClickListener(EventCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.sendEmailInvitations();
    }
}
