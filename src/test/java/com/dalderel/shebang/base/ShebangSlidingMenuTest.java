/*
 * Starts FeedActivity for a signed-in user who owns one event and has one pending invitation. It
 * opens the drawer through the "home" menu item and checks its counts, lists and notification
 * actions against the fake backend. Notifications and join requests are seeded per test through
 * data.events before the drawer opens.
 */
package com.dalderel.shebang.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backend.Events;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.TestData;
import com.dalderel.shebang.activity.FeedActivity;
import com.dalderel.shebang.activity.InvitationsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The side drawer of the menu screens: own events, the invitation badge, the latest notifications
 * and answering join requests from them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShebangSlidingMenuTest {
    private final TestData data = new TestData();
    private JSONObject me;
    private long guest;
    private Events.Event party;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        me = data.user("Ana", "Lee");
        guest = data.user("Cy", "Guest").getLong("id");
        data.signIn(me);
        party = data.event(me.getLong("id"), "Ana's Party", 5);
        data.event(guest, "Cy's Wedding", 5).rsvp.put(me.getLong("id"), "pending");
        // These static lists outlive a test instance in the same JVM, so each run replaces them
        // with empty ones before the activity starts.
        ShebangSlidingMenu.friends = new ArrayList<>();
        ShebangSlidingMenu.sideMenuItems = new ArrayList<>();
        app = AppDriver.start(FeedActivity.class);
    }

    @Test
    public void openingShowsOwnEventsBadgeAndLatestNotificationsFetchedOnce() throws Exception {
        // Six notifications are seeded. The count must read 6, the newest, "Cy commented 5", must
        // be listed, and the see-all button must be visible.
        for (int i = 0; i < 6; i++) {
            data.events.notify(List.of(me.getLong("id")), "comment_added", "Cy commented " + i, guest, party, null);
        }
        app.menu("home");

        assertTrue(app.view("sidemenu_list").isShown());
        assertEquals(me.getString("name"), app.textOf("sidemenu_user_fullname_tv"));
        // Own events count 1 for Ana's Party; invitations count 1 for Cy's Wedding, where Ana's
        // rsvp is "pending".
        assertEquals("1", app.textOf("side_menu_own_events_count"));
        app.text("Ana's Party");
        assertEquals("1", app.textOf("side_menu_number_of_invitations"));
        assertEquals("6", app.textOf("side_menu_notifications_count"));
        app.text("Cy commented 5");
        assertEquals(View.VISIBLE, app.view("side_menu_see_all_notifications_button").getVisibility());

        // Opening the drawer twice more must add no requests, so its data is fetched only on the
        // first opening.
        int calls = data.backend.received.size();
        app.menu("home");
        app.menu("home");
        assertEquals(calls, data.backend.received.size());

        app.tap("Upcoming Events");
        assertTrue(app.current() instanceof InvitationsActivity);
    }

    @Test
    public void joinRequestsAreAcceptedOrRejectedFromTheDrawer() throws Exception {
        // Two requests on the same event from the same guest. The first notification clicked must
        // accept the one created second, and the one reached after the swipe must be the earlier
        // one.
        long rejected = data.joinRequest(party, guest, "Cy wants to join");
        long accepted = data.joinRequest(party, guest, "Cy wants to join");
        app.menu("home");

        app.click("notification_view");
        app.tap("ok");
        assertEquals("Join Request Accepted successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(data.events.joinRequests.containsKey(accepted));
        assertTrue(party.isMember(guest));

        app.swipe("sidemenu_list", 600);
        app.click("notification_view");
        app.tap("cancel");
        assertEquals("Join Request Rejected successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(data.events.joinRequests.containsKey(rejected));
    }

    /** After a sign-out, the next user's drawer shows their own events and invitations at once. */
    @Test
    public void signOutLeavesTheNextUserTheirOwnLists() throws Exception {
        data.events.notify(List.of(me.getLong("id")), "comment_added", "Cy commented", guest, party, null);
        app.menu("home");
        app.text("Ana's Party Wedding");
        app.text("Cy commented");
        app.click("sidemenu_user_image");
        app.click("options");
        app.tap("Sign Out");
        // Ben signs in through the login form. The picnic is his own event and his pending rsvp on
        // Ana's party is his invitation, while Ana's notification must not carry over: counts 1, 1
        // and 0.
        JSONObject ben = data.account(true);
        data.event(ben.getLong("id"), "Ben's Picnic", 5);
        party.rsvp.put(ben.getLong("id"), "pending");
        app.type("email", ben.getString("email"));
        app.type("password", "secret123");
        app.click("login");
        app.menu("home");

        app.text("Ben's Picnic Wedding");
        assertEquals("1", app.textOf("side_menu_own_events_count"));
        assertEquals("1", app.textOf("side_menu_number_of_invitations"));
        assertEquals("0", app.textOf("side_menu_notifications_count"));
    }
}
