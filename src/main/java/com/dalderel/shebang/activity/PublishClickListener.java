package com.dalderel.shebang.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.v;

/**
 * Publishing first fetches an invitation code; the create upload starts only once that request
 * succeeds.
 */
class PublishClickListener implements v {

    final EventCreateActivity activity;

    PublishClickListener(EventCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(MaterialDialog dialog, DialogAction which) {
        activity.progressTask = new InvitationCodeTask(activity, activity.getContext());
        activity.progressTask.execute();
    }
}
