/*
 * Relays every focus change on the event-name field to the activity, passing only whether the
 * field gained or lost focus; the view argument is ignored.
 */
package com.dalderel.shebang.activity;

import android.view.View;

class EventNameFocusListener implements View.OnFocusChangeListener {
    final EventCreateActivityBinding binding;
    final EventCreateActivity activity;

    EventNameFocusListener(EventCreateActivityBinding binding, EventCreateActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        activity.onFocusChanged(hasFocus);
    }
}
