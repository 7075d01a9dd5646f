/*
 * Dialog button callback. When the button is pressed, it starts the permission request through
 * PermissionHelper with the stored message and hands the outcome to the activity's
 * permissionCallback.
 */
package com.dalderel.shebang.base.activity;

import com.afollestad.materialdialogs.MaterialDialog;

import support.permission.request.PermissionHelper;

class ConfirmCallback implements MaterialDialog.SingleButtonCallback {
    final ShebangBaseActivity activity;
    final String message;

    ConfirmCallback(ShebangBaseActivity owner, String message) {
        this.activity = owner;
        this.message = message;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        PermissionHelper.request(activity, message, activity.permissionCallback);
    }
}
