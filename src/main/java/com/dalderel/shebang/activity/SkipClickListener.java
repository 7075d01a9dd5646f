package com.dalderel.shebang.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.v;

class SkipClickListener implements v {

    final EventCreateActivity activity;

    SkipClickListener(EventCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(MaterialDialog dialog, DialogAction which) {
        // Sends the email invitations; neither the dialog nor the pressed button is read.
        activity.sendEmailInvitations();
    }
}
