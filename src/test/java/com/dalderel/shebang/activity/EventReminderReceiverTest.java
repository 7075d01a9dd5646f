package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import backend.Backend;
import backend.Events;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.User;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Event reminders: the alarms the feed sets for upcoming invitations, and the reminder they show.
 */
@RunWith(RobolectricTestRunner.class)
public class EventReminderReceiverTest {
    private static final long DAY = 24L * 3600 * 1000;
    private Backend backend;
    private Application app;
    private long me;
    private long ana;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        me = user("Mia");
        ana = user("Ana");
        User.saveCurrent(app, backend.users.get(me));
    }

    /** J49: one alarm two days before each upcoming invitation; when it fires the reminder opens the event. */
    @Test
    public void remindsTwoDaysBeforeAnUpcomingEvent() throws Exception {
        Events.Event party = invitation("Party", 5);
        invitation("Yesterday's brunch", -1);
        AppDriver.start(new Intent(app, FeedActivity.class));

        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms().getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(party.startsAt.getTime() - 2 * DAY, alarms.get(0).triggerAtTime);

        alarms().fireAlarm(alarms.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        Notification reminder = shown.get(shown.size() - 1);
        assertEquals("Reminder: Party is in two days!", reminder.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(EventActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(party.id, ((Event) opens.getSerializableExtra("event")).getId());
    }

    /** The alarms of invitations that are gone are cancelled when the feed starts again. */
    @Test
    public void dropsTheAlarmsOfFormerInvitations() throws Exception {
        Events.Event party = invitation("Party", 5);
        AppDriver.start(new Intent(app, FeedActivity.class));
        assertEquals(1, alarms().getScheduledAlarms().size());

        party.rsvp.remove(me);
        AppDriver.start(new Intent(app, FeedActivity.class));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private Events.Event invitation(String name, int days) {
        Events.Event event = backend.events.newEvent(ana);
        event.name = name;
        event.eventType = "wedding";
        event.owners.add(ana);
        event.startsAt = new Date(System.currentTimeMillis() / 60000 * 60000 + days * DAY);
        event.rsvp.put(me, "going");
        return event;
    }

    private long user(String name) throws Exception {
        long id = backend.nextId();
        backend.users.put(id, new JSONObject().put("id", id).put("first_name", name).put("name", name)
                .put("email", "u" + id + "@example.test").put("auth_token", "token" + id));
        return id;
    }
}
