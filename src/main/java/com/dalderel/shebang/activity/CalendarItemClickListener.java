package com.dalderel.shebang.activity;

import android.view.View;

import com.dalderel.shebang.model.Event;

/**
 * Click handler for one page of the calendar date strip; it holds that page's event and opens its
 * screen through the adapter's activity.
 */
class CalendarItemClickListener implements View.OnClickListener {
    final Event event;
    final CalendarPagerAdapter adapter;

    CalendarItemClickListener(CalendarPagerAdapter adapter, Event event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        Event.openEventScreen(adapter.activity, event);
    }
}
