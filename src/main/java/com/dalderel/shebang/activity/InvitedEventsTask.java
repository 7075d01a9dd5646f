/*
 * Fetches the events the user is invited to and reschedules local reminders for them. getOkBody
 * first cancels the alarm for every event id saved on the previous run. It then sets one alarm for
 * each upcoming event that has a start time and saves the new id list for the next run. The other
 * overrides only pass through to ApiTask.
 */
package com.dalderel.shebang.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.utils.DateFormatter;
import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class InvitedEventsTask extends ApiTask {
    final FeedActivity activity;

    public InvitedEventsTask(FeedActivity activity, Context context) {
        super(context, null, true, HttpMethod.GET);
        this.activity = activity;
        this.path = "/events/invited";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onResponse(final String callType) {
        super.onResponse(callType);
    }

    @Override
    public void onSuccess(final String callType) {
        super.onSuccess(callType);
    }

    @Override
    public void onError(final String callType) {
        super.onError(callType);
    }

    @Override
    public String getOkBody() {
        try {
            ArrayList<Event> items = Event.fromJsonArray(new JSONObject(responseBody).getJSONArray("events"));
            // An alarm is cancelled by rebuilding its PendingIntent with the same receiver class
            // and the same request code derived from the event id; AlarmManager matches on those
            // and ignores extras.
            JSONArray reminders = Event.loadReminders(getContext());
            if (reminders != null) {
                for (int i = 0; i < reminders.length(); i++) {
                    Intent myIntent = new Intent(this.getContext(), EventReminderReceiver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(this.getContext(), (int) Long
                            .parseLong("4444" + reminders.getLong(i)), myIntent, 0);
                    AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                    Logger.debug("starts_at", reminders.getLong(i) + " ");
                    alarmManager.cancel(pendingIntent);
                }
            }
            // Only ids that actually got an alarm go into the saved list, so the next run cancels
            // exactly these.
            JSONArray reminders_new = new JSONArray();
            for (Event event : items) {
                if (event.getStartsAt() != null) {
                    if (DateFormatter.isUpcoming(event.getStartsAt())) {
                        reminders_new.put(event.getId());
                        Intent myIntent = new Intent(getContext(), EventReminderReceiver.class);
                        myIntent.putExtra("event", event);
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext().getApplicationContext(), (int) Long
                                .parseLong("4444" + event.getId()), myIntent, 0);
                        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                        // AlarmManager.RTC uses wall-clock time and does not wake the device; an
                        // event starting sooner than the offset gets a trigger time already past,
                        // which AlarmManager fires right away.
                        Logger.debug("starts_at", event.getStartsAt().getTime().toString(), true);
                        // remind two days before the event starts
                        alarmManager.set(AlarmManager.RTC, event.getStartsAt().getTimeInMillis() - 172800000, pendingIntent);
                    }
                }
            }
            // Any exception, including a parse failure, jumps past this save, so the previously
            // stored list stays in place.
            Event.saveReminders(getContext(), reminders_new);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getOkBody();
    }

}
