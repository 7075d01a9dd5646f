package com.dalderel.shebang.activity;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

class RetryClickListener implements v {

    final EventCreateActivity activity;

    RetryClickListener(EventCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h dialog, c_2 which) {
        // Opens the created event; neither the dialog nor the pressed button is read.
        activity.openCreatedEvent();

    }
}
