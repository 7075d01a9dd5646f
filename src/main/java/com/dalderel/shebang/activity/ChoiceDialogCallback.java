package com.dalderel.shebang.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ChoiceDialogCallback implements MaterialDialog.SingleButtonCallback {

    final EventCreateActivity activity;
    final int choice;

    ChoiceDialogCallback(EventCreateActivity activity, int choice) {
        this.activity = activity;
        this.choice = choice;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Only a positive count leads to the retry dialog; zero or a negative value opens the
        // event directly.
        if (choice > 0) {
            activity.showRetryDialog();
        } else {
            activity.openCreatedEvent();
        }
    }
}
