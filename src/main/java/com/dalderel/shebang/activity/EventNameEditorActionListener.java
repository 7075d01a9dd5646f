package com.dalderel.shebang.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Forwards IME actions from the event-name field to the activity. The returned value tells the
 * TextView whether the action was consumed.
 */
class EventNameEditorActionListener implements TextView.OnEditorActionListener {
    final EventCreateActivityBinding binding;
    final EventCreateActivity activity;

    EventNameEditorActionListener(EventCreateActivityBinding binding, EventCreateActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the KeyEvent is passed on. It is null for actions not triggered by a key, and view
        // and actionId are dropped.
        return activity.onCreateEventNameETChange(event);
    }
}
