/*
 * Finds an invitation row's five required views and stores them on the target. unbind clears them
 * and throws if it is called a second time.
 */
package com.dalderel.shebang.ui;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class InvitationViewBinding<T extends InvitationView> implements Unbinder {
    protected T target;

    public InvitationViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // The event image slot is bound as a FrameLayout rather than an ImageView, so the layout
        // must declare that id as a FrameLayout or binding fails.
        target.eventImage = (FrameLayout) finder.findRequiredViewAsType(source, R.id.item_invitation_iv, "field 'eventImage'", FrameLayout.class);
        target.eventTypeTV = (TextView) finder.findRequiredViewAsType(source, R.id.invitation_event_type, "field 'eventTypeTV'", TextView.class);
        target.dateTV = (TextView) finder.findRequiredViewAsType(source, R.id.invitation_event_date, "field 'dateTV'", TextView.class);
        target.eventCreatorTV = (TextView) finder.findRequiredViewAsType(source, R.id.invitation_event_creator, "field 'eventCreatorTV'", TextView.class);
        // The pending strap is looked up without any type check and stored as a plain View.
        target.pendingRsvpStrap = finder.findRequiredView(source, R.id.invitation_pending_red_strap, "field 'pendingRsvpStrap'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, and calling it again is treated as an error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.eventImage = null;
        target.eventTypeTV = null;
        target.dateTV = null;
        target.eventCreatorTV = null;
        target.pendingRsvpStrap = null;
        this.target = null;
    }
}
