/*
 * Robolectric tests of the alarms FeedActivity sets for the signed-in user's invitations, and of
 * the notification shown when an alarm fires. The invitation helper makes an event hosted by Ana
 * that starts a given number of days from now, with the signed-in user marked "going".
 * ShadowAlarmManager lists and fires the alarms. Idling the main looper lets the reminder be
 * posted, and its content intent carries the serialized event.
 */
package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import backend.Events;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.TestData;
import com.dalderel.shebang.model.Event;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Event reminders: the alarms the feed sets for upcoming invitations, and the reminder they show.
 */
@RunWith(RobolectricTestRunner.class)
public class EventReminderReceiverTest {
    private final TestData data = new TestData();
    private long me;
    private long ana;

    @Before
    public void setUp() throws Exception {
        me = data.user("Mia", "Me").getLong("id");
        ana = data.user("Ana", "Host").getLong("id");
        data.signIn(me);
    }

    /** One alarm two days before each upcoming invitation; when it fires the reminder opens the event. */
    @Test
    public void remindsTwoDaysBeforeAnUpcomingEvent() throws Exception {
        Events.Event party = invitation("Party", 5);
        // An invitation that has already passed gets no alarm, which is why exactly one is
        // expected.
        invitation("Yesterday's brunch", -1);
        AppDriver.start(FeedActivity.class);

        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms().getScheduledAlarms();
        assertEquals(1, alarms.size());
        // The trigger time is the start minus two days, so the party five days out is reminded
        // three days out.
        assertEquals(party.startsAt.getTime() - 2 * TestData.DAY, alarms.get(0).triggerAtTime);

        alarms().fireAlarm(alarms.get(0));
        // The main looper is run so the fired alarm's notification is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = AppDriver.notifications();
        // Only the newest notification is the reminder under test.
        Notification reminder = shown.get(shown.size() - 1);
        assertEquals("Reminder: Party is in two days!", reminder.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(EventActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(party.id, ((Event) opens.getSerializableExtra("event")).getId());
    }

    /** Ids past 99999, as a live server's are, still get alarms; each of two reminders opens its own event. */
    @Test
    public void eachReminderOpensItsOwnEvent() throws Exception {
        // The empty loop moves the backend's id counter until it returns at least 100000, so both
        // events created next get ids of six or more digits.
        while (data.backend.nextId() < 100000) {
        }
        Events.Event party = invitation("Party", 5);
        Events.Event brunch = invitation("Brunch", 6);
        AppDriver.start(FeedActivity.class);

        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms().getScheduledAlarms();
        assertEquals(2, alarms.size());
        // Every alarm is fired before the looper runs, so both reminders are posted together.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            alarms().fireAlarm(alarm);
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = AppDriver.notifications();
        Set<Long> opened = new HashSet<>();
        // The last two notifications are the two reminders, and each is mapped to the id of the
        // event it opens.
        for (Notification reminder : shown.subList(shown.size() - 2, shown.size())) {
            opened.add(((Event) shadowOf(reminder.contentIntent).getSavedIntent().getSerializableExtra("event")).getId());
        }
        // Comparing as sets ignores the order the reminders were posted in.
        assertEquals(new HashSet<>(Arrays.asList(party.id, brunch.id)), opened);
    }

    /** The alarms of invitations that are gone are cancelled when the feed starts again. */
    @Test
    public void dropsTheAlarmsOfFormerInvitations() throws Exception {
        Events.Event party = invitation("Party", 5);
        AppDriver.start(FeedActivity.class);
        assertEquals(1, alarms().getScheduledAlarms().size());

        // Removing the user's RSVP means the party is no longer an invitation, so starting the
        // feed again must cancel its alarm.
        party.rsvp.remove(me);
        AppDriver.start(FeedActivity.class);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    /**
     * Shadow of the app's AlarmManager, used to list and fire the scheduled alarms.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) data.app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Builds an event hosted by Ana, days from now, with the signed-in user marked "going".
     */
    private Events.Event invitation(String name, int days) {
        Events.Event event = data.event(ana, name, days);
        event.rsvp.put(me, "going");
        return event;
    }
}
