package com.dalderel.shebang.base;

import static com.dalderel.shebang.activity.FeedActivityTest.event;
import static com.dalderel.shebang.activity.FeedActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import backend.Events;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.activity.FeedActivity;
import com.dalderel.shebang.activity.InvitationsActivity;
import com.dalderel.shebang.model.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The side drawer of the menu screens: own events, the invitation badge, the latest notifications
 * and answering join requests from them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShebangSlidingMenuTest {
    private Backend backend;
    private Events events;
    private long me;
    private long guest;
    private Events.Event party;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        events = backend.events;
        me = user("Ana");
        guest = user("Cy");
        User.saveCurrent(RuntimeEnvironment.getApplication(), backend.users.get(me));
        party = event(me, "Ana's Party");
        event(guest, "Cy's Wedding").rsvp.put(me, "pending");
        ShebangSlidingMenu.friends = new ArrayList<>();
        ShebangSlidingMenu.sideMenuItems = new ArrayList<>();
        app = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), FeedActivity.class));
    }

    private long joinRequest() throws Exception {
        long id = backend.nextId();
        events.joinRequests.put(id, new JSONObject().put("id", id).put("event_id", party.id).put("requester_id", guest));
        events.notify(List.of(me), "join_request", "Cy wants to join", guest, party, new JSONObject().put("join_request_id", id));
        return id;
    }

    private String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    @Test
    public void openingShowsOwnEventsBadgeAndLatestNotificationsFetchedOnce() throws Exception {
        for (int i = 0; i < 6; i++) {
            events.notify(List.of(me), "comment_added", "Cy commented " + i, guest, party, null);
        }
        app.menu("home");

        assertTrue(app.view("sidemenu_list").isShown());
        assertEquals("Ana Lee", text("sidemenu_user_fullname_tv"));
        assertEquals("1", text("side_menu_own_events_count"));
        app.text("Ana's Party");
        assertEquals("1", text("side_menu_number_of_invitations"));
        assertEquals("6", text("side_menu_notifications_count"));
        app.text("Cy commented 5");
        assertEquals(View.VISIBLE, app.view("side_menu_see_all_notifications_button").getVisibility());

        int calls = backend.received.size();
        app.menu("home");
        app.menu("home");
        assertEquals(calls, backend.received.size());

        app.tap("Upcoming Events");
        assertTrue(app.current() instanceof InvitationsActivity);
    }

    @Test
    public void joinRequestsAreAcceptedOrRejectedFromTheDrawer() throws Exception {
        long rejected = joinRequest();
        long accepted = joinRequest();
        app.menu("home");

        app.click("notification_view");
        app.tap("ok");
        assertEquals("Join Request Accepted successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(events.joinRequests.containsKey(accepted));
        assertTrue(party.isMember(guest));

        app.swipe("sidemenu_list", 600);
        app.click("notification_view");
        app.tap("cancel");
        assertEquals("Join Request Rejected successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(events.joinRequests.containsKey(rejected));
    }
}
