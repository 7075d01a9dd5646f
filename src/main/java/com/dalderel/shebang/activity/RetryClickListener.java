package com.dalderel.shebang.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.v;

class RetryClickListener implements v {

    final EventCreateActivity activity;

    RetryClickListener(EventCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(MaterialDialog dialog, DialogAction which) {
        // Opens the created event; neither the dialog nor the pressed button is read.
        activity.openCreatedEvent();

    }
}
