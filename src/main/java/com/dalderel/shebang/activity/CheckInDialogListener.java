/*
 * Starts a check-in for the activity's current event when the dialog button this callback is
 * attached to is pressed.
 */
package com.dalderel.shebang.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Listener class for checkin dialog
 */
class CheckInDialogListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Activity instance
     */
    final EventActivity activity;

    /**
     * Constructor
     *
     * @param activity activity instance
     */
    CheckInDialogListener(EventActivity activity) {
        this.activity = activity;
    }

    /**
     * The action argument is not checked, and the task is not stored on the activity, so nothing
     * else can cancel it.
     */
    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction action) {
        CheckInTask checkInTask = new CheckInTask(activity, activity.getContext(), activity.event.getId());
        checkInTask.execute();
    }
}
