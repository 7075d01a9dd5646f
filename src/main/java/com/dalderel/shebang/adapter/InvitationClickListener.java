/*
 * Opens the invitation display screen when an invitation row is clicked, passing the bound event
 * as the "event" extra and starting it from the adapter's weakly held activity.
 */
package com.dalderel.shebang.adapter;

import android.content.Intent;
import android.view.View;

import com.dalderel.shebang.activity.InvitationDisplayActivity;
import com.dalderel.shebang.model.Event;

class InvitationClickListener implements View.OnClickListener {
    final InvitationsAdapter adapter;
    final Event invitation;

    InvitationClickListener(InvitationsAdapter adapter, Event invitation) {

        this.adapter = adapter;
        this.invitation = invitation;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.activityRef.get(), InvitationDisplayActivity.class);
        i.putExtra("event", invitation);
        adapter.activityRef.get().startActivity(i);
    }
}
