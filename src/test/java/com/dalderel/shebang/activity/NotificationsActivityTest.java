/*
 * Tests NotificationsActivity against TestData's backend, with "me" signed in and "ana" as the
 * actor of seeded notifications. Rows arrive in pages of 20 from GET /notifications; each test
 * reads the requested page back from the last request's query, and scrolling to the end or a pull
 * gesture decides which page comes next. Row clicks are judged by the intent they start, and join
 * requests are answered by ok/cancel taps and checked by the POST or DELETE they send.
 */
package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;
import backend.Events;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.R;
import com.dalderel.shebang.TestData;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.User;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The notifications list: its pages, its rows and the join requests answered from it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {
    private final TestData data = new TestData();
    private final Backend backend = data.backend;
    private long me;
    private long ana;

    @Before
    public void setUp() throws Exception {
        // Both users exist and "me" is signed in before each test seeds notifications.
        me = data.user("Mia", "Me").getLong("id");
        ana = data.user("Ana", "Actor").getLong("id");
        data.signIn(me);
    }

    /** The newest 20 first; the end of the list brings page 2, a pull starts again at page 1. */
    @Test
    public void pagesNewestFirst() throws Exception {
        // 25 notifications give a full page of 20 and a second page of 5.
        for (int i = 1; i <= 25; i++) {
            backend.events.notify(List.of(me), "friend_added", "note " + i, ana, null, null);
        }
        AppDriver driver = open();
        NotificationsActivity screen = (NotificationsActivity) driver.current();
        // Note 25 is the newest and appears on page 1.
        assertEquals(20, screen.paginator.getItemCount());
        assertNotNull(driver.text("note 25"));
        // The first load sends no "page" parameter.
        assertNull(lastPage());

        scrollToEnd(driver, screen);
        assertEquals("2", lastPage());
        assertEquals(25, screen.paginator.getItemCount());
        assertEquals("note 1", screen.paginator.getNotification(24).getAction());
        // The request count is taken once all 25 are loaded, so a further scroll to the end must
        // ask for nothing more.
        int asked = backend.received.size();
        scrollToEnd(driver, screen);
        assertEquals("all loaded: nothing more asked", asked, backend.received.size());

        // The list is scrolled back to the top, the position from which the pull gesture below
        // starts a refresh.
        screen.mSuperRecyclerView.getRecyclerView().scrollBy(0, -1000000);
        View swipe = screen.mSuperRecyclerView.getSwipeToRefresh();
        long now = SystemClock.uptimeMillis();
        // Down at y 10, move to 400, up at 400: a 390-pixel downward pull built from three raw
        // touch events.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
        }
        driver.settle();
        // After the refresh the page parameter is absent again, so the list restarts at page 1
        // with 20 rows.
        assertNull(lastPage());
        assertEquals(20, screen.paginator.getItemCount());
        scrollToEnd(driver, screen);
        assertEquals("2", lastPage());
    }

    /** Friend rows open the actor's profile, event rows the event (the card while the RSVP is pending). */
    @Test
    public void rowsOpenWhatTheyTellOf() throws Exception {
        // Wedding's answer stays pending and Party's is going, which decides where each event row
        // leads.
        Events.Event wedding = data.event(ana, "Wedding", 5);
        wedding.rsvp.put(me, "pending");
        Events.Event party = data.event(ana, "Party", 5);
        party.rsvp.put(me, "going");
        backend.events.notify(List.of(me), "friend_request", "Ana wants to be your friend", ana, null, null);
        backend.events.notify(List.of(me), "invited", "Ana invited you", ana, wedding, null);
        backend.events.notify(List.of(me), "comment_added", "Ana commented", ana, party, null);
        backend.events.notify(List.of(me), "friend_added", "Ana is your friend", ana, null, null);
        AppDriver driver = open();

        Intent profile = clickRow(driver, "Ana wants to be your friend");
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ana, ((User) profile.getSerializableExtra("user")).getId());
        // Wedding is pending, so its row opens the invitation card.
        Intent card = clickRow(driver, "Ana invited you");
        assertEquals(InvitationDisplayActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(wedding.id, ((Event) card.getSerializableExtra("event")).getId());
        // Party is answered, so its row opens the event itself.
        Intent event = clickRow(driver, "Ana commented");
        assertEquals(EventActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(party.id, ((Event) event.getSerializableExtra("event")).getId());
        // A friend_added row starts nothing.
        assertNull(clickRow(driver, "Ana is your friend"));
    }

    /**
     * Answering the top join request moves each row below up onto the row above: the request
     * that lands on a comment's row shows no event name, and the notification without an event
     * that lands on another comment's row takes no tap.
     */
    @Test
    public void rowsMovedUpKeepNothingOfTheirFormerItems() throws Exception {
        // Newest first, the list reads: Bo's request, "Ana commented again", Ana's request, "Ana
        // commented", "Ana is your friend". Removing Bo's row moves Ana's request onto a comment's
        // old row and "Ana is your friend" onto the other comment's old row.
        Events.Event wedding = data.event(ana, "Wedding", 5);
        Events.Event gala = data.event(me, "Gala", 5);
        backend.events.notify(List.of(me), "friend_added", "Ana is your friend", ana, null, null);
        backend.events.notify(List.of(me), "comment_added", "Ana commented", ana, wedding, null);
        data.joinRequest(gala, ana, "Ana asks to join");
        backend.events.notify(List.of(me), "comment_added", "Ana commented again", ana, wedding, null);
        data.joinRequest(gala, data.user("Bo", "Asker").getLong("id"), "Bo asks to join");
        AppDriver driver = open();

        driver.tap("Bo asks to join");
        driver.tap("ok");
        // Anything but VISIBLE passes, so GONE or INVISIBLE both count as no event name.
        assertNotEquals(View.VISIBLE, row(driver, "Ana asks to join").findViewById(R.id.notification_event_name).getVisibility());
        assertNull(clickRow(driver, "Ana is your friend"));
    }

    /** A join request row: "ok" accepts it, "cancel" rejects it; each answered row leaves the list. */
    @Test
    public void answersJoinRequests() throws Exception {
        // Bo's request is answered first and Ana's second.
        long bo = data.user("Bo", "Asker").getLong("id");
        Events.Event party = data.event(me, "Party", 5);
        // joinRequest returns the request's id, which appears in the accept and reject URLs.
        long first = data.joinRequest(party, ana, "Ana asks to join");
        long second = data.joinRequest(party, bo, "Bo asks to join");
        AppDriver driver = open();
        NotificationsActivity screen = (NotificationsActivity) driver.current();

        driver.tap("Bo asks to join");
        driver.tap("ok");
        // Accepting is a POST to the request's accept path.
        assertNotNull(backend.last("POST", "/events/" + party.id + "/join_requests/" + second + "/accept"));
        assertEquals("Join Request Accepted successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, screen.paginator.getItemCount());

        driver.tap("Ana asks to join");
        driver.tap("cancel");
        // Rejecting is a DELETE to its reject path.
        assertNotNull(backend.last("DELETE", "/events/" + party.id + "/join_requests/" + first + "/reject"));
        assertEquals("Join Request Rejected successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.paginator.getItemCount());
        // The accepted asker gains an rsvp entry on the event.
        assertTrue(party.rsvp.containsKey(bo));
    }

    private AppDriver open() throws Exception {
        return AppDriver.start(NotificationsActivity.class);
    }

    private String lastPage() {
        // Returns null when the latest request had no page parameter, that is, page 1.
        return backend.last("GET", "/notifications").query.get("page");
    }

    private static void scrollToEnd(AppDriver driver, NotificationsActivity screen) throws Exception {
        // The large offset reaches the end of the list; settle lets the page load it triggers
        // finish.
        screen.mSuperRecyclerView.getRecyclerView().scrollBy(0, 1000000);
        driver.settle();
    }

    /** Clicks the row showing this text and returns the screen it started (not followed), or null. */
    private Intent clickRow(AppDriver driver, String text) {
        row(driver, text).performClick();
        // Robolectric hands over and removes the next started intent, so each call sees only the
        // intent from its own click.
        return shadowOf(data.app).getNextStartedActivity();
    }

    private static View row(AppDriver driver, String text) {
        View row = driver.text(text);
        // Walks up from the matched text to the RecyclerView's direct child, the whole row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
