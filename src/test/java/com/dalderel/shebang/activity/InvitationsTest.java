/*
 * Drives the invitations screens under Robolectric against the in-process backend held by
 * TestData. Each test seeds events and the guest's answers in that backend, signs the guest in,
 * starts a screen through AppDriver and checks what the views show and what the backend recorded.
 * setUp must create the owner and guest before the event, invite and signedIn helpers run, because
 * all three use those ids. event() creates an owner's event and logs its creation, invite() stores
 * the guest's answer on it, and signedIn() signs the guest in before the screen starts, so the
 * screen loads that guest's data.
 */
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
import com.dalderel.shebang.TestData;
import com.dalderel.shebang.R;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Invitations: the grid of invitation cards, the card itself with its RSVP, and the calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own TestData and backend
     * state.
     */
    private final TestData data = new TestData();
    /**
     * Taken from the same TestData as the screens use, so assertions read the very state the
     * screens change.
     */
    private final Backend backend = data.backend;
    private final Application app = data.app;
    /**
     * The owner is kept whole because tests need its name and id; the guest only as an id, the key
     * of each event's rsvp map.
     */
    private JSONObject owner;
    private long guest;

    @Before
    public void setUp() throws Exception {
        owner = data.user("Ann", "Owner");
        guest = data.user("Gil", "Guest").getLong("id");
    }

    /** Past and upcoming invitations in their sections, undated and foreign ones left out. */
    @Test
    public void invitationsGridSplitsPastAndUpcomingAndStrapsPending() throws Exception {
        // A day offset of -10 puts this event in the past, and null leaves "Someday" undated; the
        // last argument is the template id. "Not for me" gets no rsvp entry for the guest.
        invite(event("Old party", -10, 6), "going");
        invite(event("Ana & Bo", 10, 5), "pending");
        invite(event("Someday", null, 5), "pending");
        event("Not for me", 5, 5);

        AppDriver driver = signedIn(InvitationsActivity.class);

        // Of the four events, only the two dated invitations produce cards. Only "Ana & Bo"
        // carries " *", because only its answer is pending.
        assertEquals(List.of("Past events", "Old party", "Upcoming events", "Ana & Bo *"), rows(driver));
    }

    /** A guest opens the card from the grid and says going; the owners hear of it. */
    @Test
    public void guestAnswersGoingFromTheCard() throws Exception {
        // The returned event is kept so its rsvp map can be checked after the answer.
        Events.Event party = invite(event("Ana & Bo", 10, 5), "pending");
        AppDriver driver = signedIn(InvitationsActivity.class);
        driver.click(driver.text("Ana & Bo"));
        assertTrue(driver.current() instanceof InvitationDisplayActivity);
        // The "partners" view shows the owner's name with "'s" appended.
        assertEquals(owner.getString("name") + "'s", driver.textOf("partners"));

        driver.click("yes");

        assertEquals("You have  successfully changed your RSVP to going!", ShadowToast.getTextOfLatestToast());
        // The answer is stored in the backend under the guest's id.
        assertEquals("going", party.rsvp.get(guest));
        // The latest feed item must be the one the answer logged, not the "private_event_added"
        // item that event() logged earlier.
        JSONObject item = data.lastFeedItem();
        assertEquals("user_going", item.getString("feed_item_type"));
        assertEquals(guest, item.getLong("actor_id"));
        // The notification is addressed to the owner, not to the guest who answered.
        JSONObject notice = data.lastNotification();
        assertEquals(owner.getLong("id"), notice.getLong("user_id"));
        assertEquals("user_going", notice.getString("notification_type"));
    }

    /** Not going is kept without a feed item; a refused answer shows the server's message. */
    @Test
    public void notGoingAndRefusedAnswers() throws Exception {
        Events.Event party = invite(event("Ana & Bo", 10, 2), "pending");
        // Feed items are counted before answering, so the check after "no" shows that this answer
        // adds none.
        int items = backend.events.feedItems.size();
        AppDriver driver = data.open(InvitationDisplayActivity.class, party, guest);

        driver.click("no");
        assertEquals("You have  successfully changed your RSVP to not going!", ShadowToast.getTextOfLatestToast());
        assertEquals("not_going", party.rsvp.get(guest));
        assertEquals(items, backend.events.feedItems.size());

        // Dropping the guest's entry leaves them uninvited, so the server refuses the next answer
        // and no entry comes back.
        party.rsvp.remove(guest);
        driver.click("yes");
        assertEquals("You are not invited to this event.", ShadowToast.getTextOfLatestToast());
        assertNull(party.rsvp.get(guest));
    }

    /** Owners and the picker's preview get no RSVP buttons; only owners may go on to the event. */
    @Test
    public void ownersAndPreviewCannotAnswer() throws Exception {
        Events.Event party = invite(event("Ana & Bo", 10, 7), "pending");

        // The extra marks the card as opened from the picker, the preview case.
        AppDriver preview = data.open(InvitationDisplayActivity.class, party, guest, "coming_from_invitation_picker_activity");
        assertFalse(shown(preview, "yes") || shown(preview, "no"));
        preview.click("go_to_event");
        // In the preview, go_to_event leaves the card on screen, while the owner's click below
        // reaches EventActivity.
        assertTrue(preview.current() instanceof InvitationDisplayActivity);

        AppDriver own = data.open(InvitationDisplayActivity.class, party, owner.getLong("id"));
        assertFalse(shown(own, "yes") || shown(own, "no"));
        own.click("go_to_event");
        assertTrue(own.current() instanceof EventActivity);
    }

    /** An event handed on without owners (as a push brings it) is loaded before its pages show. */
    @Test
    public void eventWithoutOwnersIsLoadedFirst() throws Exception {
        Events.Event party = invite(event("Ana & Bo", 10, 9), "pending");
        // The event is rendered as the guest sees it, then its owners are replaced with an empty
        // array.
        JSONObject bare = backend.events.eventJson(party, guest).put("owners", new JSONArray());

        data.signIn(guest);
        // Started directly rather than through data.open, so the screen gets nothing but the bare
        // event.
        AppDriver driver = AppDriver.start(new Intent(app, InvitationDisplayActivity.class)
                .putExtra("event", Event.fromJson(bare)));

        // The owner's name can only appear here if the screen loaded the event again.
        assertEquals(owner.getString("name") + "'s", driver.textOf("partners"));
    }

    /** A template this version doesn't know offers the store's page, or skipping to the event. */
    @Test
    public void unknownTemplateOffersUpdate() throws Exception {
        // Template id 99 is the one this test expects the app not to know.
        Events.Event party = invite(event("Ana & Bo", 10, 99), "pending");

        AppDriver update = data.open(InvitationDisplayActivity.class, party, guest);
        update.tap("Ok");
        // The intent that leaves the app must point at the store page built from the package name.
        assertEquals("market://details?id=" + app.getPackageName(), update.outsideIntent().getDataString());

        // A fresh screen is opened because the first one was left for the store.
        AppDriver skip = data.open(InvitationDisplayActivity.class, party, guest);
        skip.tap("Skip");
        assertTrue(skip.current() instanceof EventActivity);
    }

    /**
     * The calendar sorts the events by the user's answer, past ones apart, and a pending
     * event's date opens its invitation.
     */
    @Test
    public void calendarGroupsByAnswerAndOpensPendingInvitation() throws Exception {
        // Offsets of 2, 3 and 4 days are upcoming; -40 lands in the past group whatever the
        // answer.
        invite(event("Going", 2, 5), "going");
        Events.Event pending = invite(event("Maybe", 3, 5), "pending");
        invite(event("Nope", 4, 5), "not_going");
        invite(event("Was", -40, 5), "going");

        AppDriver driver = signedIn(CalendarActivity.class);
        ExpandableListView list = (ExpandableListView) driver.view("expandable_list");
        List<String> groups = new ArrayList<>();
        // Only each group's first child is read, so every expected group must hold at least one
        // event.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            Event first = (Event) list.getExpandableListAdapter().getChild(i, 0);
            groups.add(list.getExpandableListAdapter().getGroup(i) + ": " + first.getName());
        }
        // Groups come in the order Attending, Pending, Not Attending, Past Events.
        assertEquals(List.of("Attending: Going", "Pending: Maybe", "Not Attending: Nope", "Past Events: Was"), groups);

        // The date is formatted with the same day-of-month pattern resource the app uses, so the
        // tapped text matches the pending event's day.
        Calendar date = Calendar.getInstance();
        date.setTime(pending.startsAt);
        driver.tap(DateFormatter.format(date, app.getString(R.string.format_day_of_month)));
        assertTrue(driver.current() instanceof InvitationDisplayActivity);
    }

    /** With no events the calendar says so. */
    @Test
    public void emptyCalendar() throws Exception {
        // The guest has no events at all here.
        AppDriver driver = signedIn(CalendarActivity.class);

        assertTrue(shown(driver, "empty_text_view"));
        assertFalse(shown(driver, "calendar_view_wrapper"));
    }

    /** An event as its creation leaves it, with the feed item that records it. */
    private Events.Event event(String name, Integer days, long template) throws Exception {
        // days may be null, giving an undated event.
        Events.Event event = data.event(owner.getLong("id"), name, days);
        event.templateId = template;
        // Logs the creation as done by the owner, with the remaining arguments left null or 0.
        backend.events.addFeedItem("private_event_added", event, owner.getLong("id"), null, null, 0, null);
        return event;
    }

    private Events.Event invite(Events.Event event, String rsvp) {
        // Adds or replaces the guest's answer and returns the same event, so calls nest as
        // invite(event(...)).
        event.rsvp.put(guest, rsvp);
        return event;
    }

    private AppDriver signedIn(Class<? extends Activity> screen) throws Exception {
        // Signing in first makes the screen load this guest's data when it starts.
        data.signIn(guest);
        return AppDriver.start(screen);
    }

    private static boolean shown(AppDriver driver, String id) {
        Activity screen = driver.current();
        // The id is resolved by name at run time so tests can pass view ids as strings; INVISIBLE
        // and GONE both count as not shown.
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName())).getVisibility() == View.VISIBLE;
    }

    /** The grid's rows top to bottom: headers, and card names with " *" when strapped pending. */
    private static List<String> rows(AppDriver driver) {
        // Only rows currently laid out as children of the RecyclerView are read, so a long grid
        // would report just its visible part.
        ViewGroup grid = ((SuperRecyclerView) driver.view("list")).getRecyclerView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            // Section headers are plain TextViews; any other child is treated as a card.
            if (row instanceof TextView) {
                rows.add(((TextView) row).getText().toString());
            } else {
                boolean strap = row.findViewById(R.id.invitation_pending_red_strap).getVisibility() == View.VISIBLE;
                // A card is named by its invitation_event_creator view, with " *" when the pending
                // strap is visible.
                rows.add(((TextView) row.findViewById(R.id.invitation_event_creator)).getText() + (strap ? " *" : ""));
            }
        }
        return rows;
    }
}
