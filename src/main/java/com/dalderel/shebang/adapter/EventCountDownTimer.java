/*
 * Counts down to an event by splitting each tick's remaining time into days, hours, minutes and
 * seconds for the adapter. When the countdown finishes, it swaps the header's countdown for the
 * event date and marks the event as passed.
 */
package com.dalderel.shebang.adapter;

import android.os.CountDownTimer;
import android.view.View;

class EventCountDownTimer extends CountDownTimer {
    final EventFeedAdapter adapter;

    EventCountDownTimer(EventFeedAdapter eventFeedAdapter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.adapter = eventFeedAdapter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 90,061,000 ms left gives 1 day, 1 hour, 1 minute and 1 second.
        long second = (millisUntilFinished / 1000) % 60;
        long minute = (millisUntilFinished / (1000 * 60)) % 60;
        long hour = (millisUntilFinished / (1000 * 60 * 60)) % 24;
        long day = millisUntilFinished / (1000 * 60 * 60 * 24);

        adapter.updateCountdown(day, hour, minute, second);
    }

    @Override
    public void onFinish() {
        adapter.headerHolder.invitationEventDate.setVisibility(View.VISIBLE);
        adapter.headerHolder.evenCountDown.setVisibility(View.INVISIBLE);
        adapter.headerHolder.eventPassed = true;
    }
}
