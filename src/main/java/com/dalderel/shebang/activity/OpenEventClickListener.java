/*
 * Dialog button handler that opens EventActivity with the activity's current event and then
 * finishes the invitation screen, so Back does not return to it.
 */
package com.dalderel.shebang.activity;

import android.content.DialogInterface;
import android.content.Intent;

class OpenEventClickListener implements DialogInterface.OnClickListener {

    final InvitationDisplayActivity activity;

    OpenEventClickListener(InvitationDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity.getContext(),
                                   EventActivity.class);
        intent.putExtra("event", activity.event);
        activity.startActivity(intent);
        activity.finish();
    }
}
