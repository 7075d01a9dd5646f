/*
 * Dialog button callback. It cancels the activity's open permission dialog if there is one and
 * clears that reference, then cancels the pending request through permissionCallback.
 */
package com.dalderel.shebang.base.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class ProgressCancelCallback implements MaterialDialog.SingleButtonCallback {
    final ShebangBaseActivity activity;

    ProgressCancelCallback(ShebangBaseActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        if (activity.permissionDialog != null) {
            activity.permissionDialog.cancel();
            // Clearing the field means a later press finds no dialog to cancel.
            activity.permissionDialog = null;
        }
        activity.permissionCallback.cancel();
    }
}
