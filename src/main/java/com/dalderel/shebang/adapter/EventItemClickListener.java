/*
 * Opens the event screen for one event when its row is clicked, using the activity held by the
 * ExpandableEventListAdapter2 that attached this listener.
 */
package com.dalderel.shebang.adapter;

import android.view.View;

import com.dalderel.shebang.model.Event;

class EventItemClickListener implements View.OnClickListener {
    final ExpandableEventListAdapter2 adapter;
    final Event event;

    EventItemClickListener(ExpandableEventListAdapter2 adapter, Event event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        Event.openEventScreen(adapter.activity, event);
    }
}
