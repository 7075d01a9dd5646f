/*
 * Publish button callback that stores a new InvitationCodeTask in the activity's progressTask and
 * runs it, which leads to event creation once the code arrives.
 */
package com.dalderel.shebang.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class PublishClickListener implements MaterialDialog.SingleButtonCallback {

    final EventCreateActivity activity;

    PublishClickListener(EventCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.progressTask = new InvitationCodeTask(activity, activity.getContext());
        activity.progressTask.execute();
    }
}
