package com.dalderel.shebang.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.v;

class CancelClickListener implements v {

    final EventCreateActivity activity;

    CancelClickListener(EventCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(MaterialDialog dialog, DialogAction which) {
        // Sends the SMS invitations; neither the dialog nor the pressed button is read.
        activity.sendSmsInvitations();
    }
}
