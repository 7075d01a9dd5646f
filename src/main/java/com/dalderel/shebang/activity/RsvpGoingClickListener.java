/*
 * Sends a going RSVP for the invitation's event when the yes button on the last invitation page is
 * tapped.
 */
package com.dalderel.shebang.activity;

import android.view.View;

class RsvpGoingClickListener implements View.OnClickListener {
    final InvitationPagerAdapter pagerAdapter;

    RsvpGoingClickListener(InvitationPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        // The new task replaces activity.rsvpTask, and the string "going" becomes the last part of
        // the request path.
        pagerAdapter.activity.rsvpTask = new RsvpTask(pagerAdapter.activity, pagerAdapter.activity, pagerAdapter.activity.event.getId(), "going");
        pagerAdapter.activity.rsvpTask.execute();
    }
}
