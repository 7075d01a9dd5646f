/*
 * Forwards editor actions from the event-name field to the activity and returns the activity's
 * boolean reply unchanged; true tells the TextView the action was consumed, so its default
 * handling is skipped.
 */
package com.dalderel.shebang.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class EventNameEditorActionListener implements TextView.OnEditorActionListener {
    final EventCreateActivityBinding binding;
    final EventCreateActivity activity;

    EventNameEditorActionListener(EventCreateActivityBinding binding, EventCreateActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the action id is passed on; 6 is the keyboard's Done.
        return activity.onCreateEventNameETChange(actionId);
    }
}
