/*
 * Dialog button callback that opens the created event on the event-creation activity, ignoring
 * which button was pressed.
 */
package com.dalderel.shebang.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class RetryClickListener implements MaterialDialog.SingleButtonCallback {

    final EventCreateActivity activity;

    RetryClickListener(EventCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.openCreatedEvent();

    }
}
