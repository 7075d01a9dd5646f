package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import backend.Backend;
import backend.Events;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.R;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Invitations: the grid of invitation cards, the card itself with its RSVP, and the calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationsTest {
    private static final long DAY = 24L * 3600 * 1000;
    private Backend backend;
    private Application app;
    private long owner;
    private long guest;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        owner = user("Ann", "Owner");
        guest = user("Gil", "Guest");
    }

    /** J21: past and upcoming invitations in their sections, undated and foreign ones left out. */
    @Test
    public void invitationsGridSplitsPastAndUpcomingAndStrapsPending() throws Exception {
        invite(event("Old party", -10, 6), "going");
        invite(event("Ana & Bo", 10, 5), "pending");
        invite(event("Someday", null, 5), "pending");
        event("Not for me", 5, 5);

        AppDriver driver = signedIn(new Intent(app, InvitationsActivity.class));

        assertEquals(List.of("Past events", "Old party", "Upcoming events", "Ana & Bo *"), rows(driver));
    }

    /** J20: a guest opens the card from the grid and says going; the owners hear of it. */
    @Test
    public void guestAnswersGoingFromTheCard() throws Exception {
        Events.Event party = invite(event("Ana & Bo", 10, 5), "pending");
        AppDriver driver = signedIn(new Intent(app, InvitationsActivity.class));
        driver.click(driver.text("Ana & Bo"));
        assertTrue(driver.current() instanceof InvitationDisplayActivity);
        assertEquals("Ann Owner's", ((TextView) driver.view("partners")).getText().toString());

        driver.click("yes");

        assertEquals("You have  successfully changed your RSVP to going!", ShadowToast.getTextOfLatestToast());
        assertEquals("going", party.rsvp.get(guest));
        JSONObject item = backend.events.feedItems.get(backend.events.feedItems.size() - 1);
        assertEquals("user_going", item.getString("feed_item_type"));
        assertEquals(guest, item.getLong("actor_id"));
        JSONObject notice = backend.events.notifications.get(backend.events.notifications.size() - 1);
        assertEquals(owner, notice.getLong("user_id"));
        assertEquals("user_going", notice.getString("notification_type"));
    }

    /** Not going is kept without a feed item; a refused answer shows the server's message. */
    @Test
    public void notGoingAndRefusedAnswers() throws Exception {
        Events.Event party = invite(event("Ana & Bo", 10, 2), "pending");
        int items = backend.events.feedItems.size();
        AppDriver driver = open(party, guest, null);

        driver.click("no");
        assertEquals("You have  successfully changed your RSVP to not going!", ShadowToast.getTextOfLatestToast());
        assertEquals("not_going", party.rsvp.get(guest));
        assertEquals(items, backend.events.feedItems.size());

        party.rsvp.remove(guest);
        driver.click("yes");
        assertEquals("You are not invited to this event.", ShadowToast.getTextOfLatestToast());
        assertNull(party.rsvp.get(guest));
    }

    /** Owners and the picker's preview get no RSVP buttons; only owners may go on to the event. */
    @Test
    public void ownersAndPreviewCannotAnswer() throws Exception {
        Events.Event party = invite(event("Ana & Bo", 10, 7), "pending");

        AppDriver preview = open(party, guest, "coming_from_invitation_picker_activity");
        assertFalse(shown(preview, "yes") || shown(preview, "no"));
        preview.click("go_to_event");
        assertTrue(preview.current() instanceof InvitationDisplayActivity);

        AppDriver own = open(party, owner, null);
        assertFalse(shown(own, "yes") || shown(own, "no"));
        own.click("go_to_event");
        assertTrue(own.current() instanceof EventActivity);
    }

    /** An event handed on without owners (as a push brings it) is loaded before its pages show. */
    @Test
    public void eventWithoutOwnersIsLoadedFirst() throws Exception {
        Events.Event party = invite(event("Ana & Bo", 10, 9), "pending");
        JSONObject bare = backend.events.eventJson(party, guest).put("owners", new JSONArray());

        AppDriver driver = start(new Intent(app, InvitationDisplayActivity.class)
                .putExtra("event", Event.fromJson(bare)), guest);

        assertEquals("Ann Owner's", ((TextView) driver.view("partners")).getText().toString());
    }

    /** A template this version doesn't know offers the store's page, or skipping to the event. */
    @Test
    public void unknownTemplateOffersUpdate() throws Exception {
        Events.Event party = invite(event("Ana & Bo", 10, 99), "pending");

        AppDriver update = open(party, guest, null);
        update.tap("Ok");
        assertEquals("market://details?id=" + app.getPackageName(), update.outsideIntent().getDataString());

        AppDriver skip = open(party, guest, null);
        skip.tap("Skip");
        assertTrue(skip.current() instanceof EventActivity);
    }

    /**
     * J22: the calendar sorts the events by the user's answer, past ones apart, and a pending
     * event's date opens its invitation.
     */
    @Test
    public void calendarGroupsByAnswerAndOpensPendingInvitation() throws Exception {
        invite(event("Going", 2, 5), "going");
        Events.Event pending = invite(event("Maybe", 3, 5), "pending");
        invite(event("Nope", 4, 5), "not_going");
        invite(event("Was", -40, 5), "going");

        AppDriver driver = signedIn(new Intent(app, CalendarActivity.class));
        ExpandableListView list = (ExpandableListView) driver.view("expandable_list");
        List<String> groups = new ArrayList<>();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            Event first = (Event) list.getExpandableListAdapter().getChild(i, 0);
            groups.add(list.getExpandableListAdapter().getGroup(i) + ": " + first.getName());
        }
        assertEquals(List.of("Attending: Going", "Pending: Maybe", "Not Attending: Nope", "Past Events: Was"), groups);

        Calendar date = Calendar.getInstance();
        date.setTime(pending.startsAt);
        driver.tap(DateFormatter.format(date, app.getString(R.string.format_day_of_month)));
        assertTrue(driver.current() instanceof InvitationDisplayActivity);
    }

    /** With no events the calendar says so. */
    @Test
    public void emptyCalendar() throws Exception {
        AppDriver driver = signedIn(new Intent(app, CalendarActivity.class));

        assertTrue(shown(driver, "empty_text_view"));
        assertFalse(shown(driver, "calendar_view_wrapper"));
    }

    private long user(String first, String last) throws Exception {
        long id = backend.nextId();
        backend.users.put(id, new JSONObject().put("id", id).put("first_name", first).put("last_name", last)
                .put("name", first + " " + last).put("email", "u" + id + "@example.test").put("auth_token", "token" + id));
        return id;
    }

    /** An event as its creation leaves it, with the feed item that records it. */
    private Events.Event event(String name, Integer days, long template) throws Exception {
        Events.Event event = backend.events.newEvent(owner);
        event.owners.add(owner);
        event.name = name;
        event.eventType = "wedding";
        event.dressCode = "formal";
        event.templateId = template;
        event.startsAt = days == null ? null : new Date(System.currentTimeMillis() + days * DAY);
        backend.events.addFeedItem("private_event_added", event, owner, null, null, 0, null);
        return event;
    }

    private Events.Event invite(Events.Event event, String rsvp) {
        event.rsvp.put(guest, rsvp);
        return event;
    }

    private AppDriver signedIn(Intent intent) throws Exception {
        return start(intent, guest);
    }

    private AppDriver start(Intent intent, long viewer) throws Exception {
        User.saveCurrent(app, backend.users.get(viewer));
        return AppDriver.start(intent);
    }

    /** The card as the viewer gets it, opened as a list of invitations or the picker opens it. */
    private AppDriver open(Events.Event event, long viewer, String flag) throws Exception {
        Intent intent = new Intent(app, InvitationDisplayActivity.class)
                .putExtra("event", Event.fromJson(backend.events.eventJson(event, viewer)));
        if (flag != null) {
            intent.putExtra(flag, true);
        }
        return start(intent, viewer);
    }

    private static boolean shown(AppDriver driver, String id) {
        Activity screen = driver.current();
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName())).getVisibility() == View.VISIBLE;
    }

    /** The grid's rows top to bottom: headers, and card names with " *" when strapped pending. */
    private static List<String> rows(AppDriver driver) {
        ViewGroup grid = ((SuperRecyclerView) driver.view("list")).getRecyclerView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            if (row instanceof TextView) {
                rows.add(((TextView) row).getText().toString());
            } else {
                boolean strap = row.findViewById(R.id.invitation_pending_red_strap).getVisibility() == View.VISIBLE;
                rows.add(((TextView) row.findViewById(R.id.invitation_event_creator)).getText() + (strap ? " *" : ""));
            }
        }
        return rows;
    }
}
