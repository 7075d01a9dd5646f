/*
 * Sends a not-going RSVP for the invitation's event when the no button on the last invitation page
 * is tapped.
 */
package com.dalderel.shebang.activity;

import android.view.View;

class RsvpNotGoingClickListener implements View.OnClickListener {
    final InvitationPagerAdapter pagerAdapter;

    RsvpNotGoingClickListener(InvitationPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        // The new task replaces activity.rsvpTask, and the string "not_going" becomes the last
        // part of the request path.
        pagerAdapter.activity.rsvpTask = new RsvpTask(pagerAdapter.activity, pagerAdapter.activity, pagerAdapter.activity.event.getId(), "not_going");
        pagerAdapter.activity.rsvpTask.execute();
    }
}
