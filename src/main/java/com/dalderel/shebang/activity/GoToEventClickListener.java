/*
 * Opens EventActivity for the invitation's event when an invitee taps go-to-event on the last
 * invitation page, then closes the invitation screen.
 */
package com.dalderel.shebang.activity;

import android.content.Intent;
import android.view.View;

class GoToEventClickListener implements View.OnClickListener {

    final InvitationPagerAdapter pagerAdapter;

    GoToEventClickListener(InvitationPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(pagerAdapter.activity.getContext(),
                                   EventActivity.class);
        // The event travels as the "event" extra, so Event must be a type that putExtra accepts.
        intent.putExtra("event", pagerAdapter.activity.event);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        pagerAdapter.activity.getContext().startActivity(intent);
        pagerAdapter.activity.finish();
    }
}
