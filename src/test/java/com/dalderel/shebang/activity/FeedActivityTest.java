/*
 * Robolectric tests that drive FeedActivity against the TestData backend. In setUp, Ana signs in
 * and is marked "going" to Bo's wedding, so feed items and photos of that event reach her feed.
 * Each test adds items or photos, starts the feed with AppDriver, and acts on its rows. It then
 * checks the adapter, the activity that opens, toasts, and the calls the backend recorded, such as
 * the "before" cursor, the join request and its token, and the Facebook post body.
 */
package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import backend.Backend;
import backend.Events;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.TestData;
import com.dalderel.shebang.dialogs.JoinEventDialog;
import com.dalderel.shebang.model.User;

import java.net.URLDecoder;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home feed: browsing and paging, opening things from its rows, liking, deleting, reporting and
 * sharing photos, and joining an event by its code.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedActivityTest {
    private final TestData data = new TestData();
    private final Events events = data.events;
    private long me;
    private long friend;
    /**
     * Bo's wedding, which the signed-in user attends; most feed items and photos hang on it.
     */
    private Events.Event wedding;

    @Before
    public void setUp() throws Exception {
        me = data.user("Ana", "Lee").getLong("id");
        friend = data.user("Bo", "Lee").getLong("id");
        data.signIn(me);
        wedding = data.event(friend, "Bo's Wedding", 5);
        wedding.rsvp.put(me, "going");
    }

    @Test
    public void pagesOlderItemsAndRefreshesNewerOnesOfMyEventsOnly() throws Exception {
        // The item on an event the user has no part in must never appear, so the 21 wedding items
        // are all the feed can show.
        events.addFeedItem("user_going", data.event(friend, "Not mine", 5), friend, null, null, 0, null);
        for (int i = 0; i < 21; i++) {
            events.addFeedItem("user_going", wedding, me, List.of(me), null, 0, null);
        }
        AppDriver app = AppDriver.start(FeedActivity.class);
        FeedActivity feed = (FeedActivity) app.current();
        // The first page holds 20 items.
        assertEquals(20, feed.adapter.getItemCount());

        // Scrolling far up reaches the end of the list and loads the next page, sending the id of
        // the 20th item (index 19) as "before".
        app.swipe("list", -20000);
        assertEquals(String.valueOf(feed.adapter.getFeedItemId(19)), data.backend.last("GET", "/feed").query.get("before"));
        assertEquals(21, feed.adapter.getItemCount());

        // A second scroll finds nothing older, clears hasMore and shows the "No earlier activity"
        // row, whose position 21 has no item.
        app.swipe("list", -20000);
        assertFalse(feed.hasMore);
        assertNull(feed.adapter.getItem(21));
        app.text("No earlier activity");

        long newest = events.addFeedItem("user_going", wedding, friend, null, null, 0, null).getLong("id");
        // Pulling down refreshes, putting the newest item first; 23 rows are the 21 paged items,
        // the new one, and the end row.
        app.swipe("list", 30000);
        assertEquals(newest, feed.adapter.getFeedItemId(0));
        assertEquals(23, feed.adapter.getItemCount());
    }

    @Test
    public void rowsOpenTheActorTheVenueAndThePhoto() throws Exception {
        // Giving the wedding a venue is what lets the check-in row open the venue screen.
        wedding.venueId = data.place(true, friend, "Grand Hall", 0, 0).id;
        events.addFeedItem("user_checked_in", wedding, friend, List.of(friend), null, 0, null);
        data.photo(wedding, friend, null);
        AppDriver app = AppDriver.start(FeedActivity.class);

        app.click("user_icon_iv");
        assertTrue(app.current() instanceof UserProfileActivity);
        assertEquals(friend, ((User) app.current().getIntent().getSerializableExtra("user")).getId());
        // back returns to the feed, so the next click finds its row again.
        app.back();
        app.click("ellipse_check_in_icon");
        assertTrue(app.current() instanceof VenueDisplayActivity);
        app.back();
        app.click("event_feed_photo");
        assertTrue(app.current() instanceof PhotoAlbumViewPagerActivity);
        assertEquals(wedding.id, app.current().getIntent().getLongExtra("event", 0));
    }

    @Test
    public void likeAndUnlikeChangeTheCountOnlyWhenTheServerAgrees() throws Exception {
        Events.Image image = data.photo(wedding, friend, null);
        AppDriver app = AppDriver.start(FeedActivity.class);
        TextView likes = (TextView) app.view("likes_count_photo_post");

        // Each tap toggles the like on the server, and the count follows only on success.
        app.click("likes_count_photo_post");
        assertEquals("1", likes.getText().toString());
        assertTrue(image.likes.contains(me));
        app.click("likes_count_photo_post");
        assertEquals("0", likes.getText().toString());
        assertFalse(image.likes.contains(me));

        // Once the image is gone from the backend, the like request fails: the count stays 0 and
        // the button stays clickable for a retry.
        events.images.remove(image.id);
        app.click("likes_count_photo_post");
        assertEquals("0", likes.getText().toString());
        assertTrue(likes.isClickable());
    }

    @Test
    public void myPhotoIsDeletedAndAnothersReported() throws Exception {
        Events.Image theirs = data.photo(wedding, friend, null);
        Events.Image mine = data.photo(wedding, me, null);
        AppDriver app = AppDriver.start(FeedActivity.class);

        // The first report/delete button belongs to the user's own photo, so the dialog offers
        // "Delete Photo".
        app.click("report_delete_button");
        app.tap("Delete Photo");
        assertEquals("Photo deleted successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(events.images.containsKey(mine.id));
        // After the delete, the other user's photo is the first item.
        assertEquals(theirs.id, ((FeedActivity) app.current()).adapter.getItem(0).getPhoto().getId());

        app.click("report_delete_button");
        app.tap("Report Photo");
        assertEquals("Photo reported successfully!", ShadowToast.getTextOfLatestToast());
        // A report made without a reason is stored with an empty string.
        assertEquals("", theirs.reports.get(0).getString("reason"));
        assertTrue(events.images.containsKey(theirs.id));
    }

    @Test
    public void photoIsSharedOnFacebook() throws Exception {
        Events.Image image = data.photo(wedding, friend, null);
        // Signing in again with an fb_id gives the user a Facebook link.
        data.signIn(data.backend.users.get(me).put("fb_id", "fb" + me));
        AppDriver app = AppDriver.start(FeedActivity.class);
        // The account property is set only around the share, and it is cleared in finally even if
        // a step throws.
        System.setProperty("facebook.account", "Ana Lee" + me);
        try {
            app.click("action_sharing_iv_picture_post");
            app.tap("Yes");
        } finally {
            System.clearProperty("facebook.account");
        }

        assertEquals("Photo Shared on Facebook Successfully!", ShadowToast.getTextOfLatestToast());
        // The Facebook post body is form-encoded, so it is decoded before its link and image url
        // are checked.
        String post = URLDecoder.decode(new String(data.backend.last("POST", "/me/feed").body, "UTF-8"), "UTF-8");
        assertTrue(post.contains("link=http://www.photoshare.example"));
        assertTrue(post.contains(image.sizes.getJSONObject("original").getString("url")));
    }

    /**
     * An empty code is refused at once; a code no event has goes with the session token (header
     * and auth_token) and the refusal keeps the dialog open; a good one asks the owners and reloads
     * the feed.
     */
    @Test
    public void joiningByCodeAsksTheOwnersAndReloadsTheFeed() throws Exception {
        Events.Event engagement = data.event(friend, "Bo's Engagement", 5);
        AppDriver app = AppDriver.start(FeedActivity.class);
        app.menu("action_create");
        app.tap("Join Event");

        // Pressing OK with an empty code is refused with a toast, and no call is made.
        app.click("ok");
        assertEquals("Invitation code can't be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof JoinEventDialog);

        app.type("invitation_code", "NOSUCHCODE");
        app.click("ok");
        Backend.Call refused = data.backend.last("POST", "/events/join_request");
        // The session token goes twice: in the Authorization header as Token token="…", and as the
        // auth_token query parameter.
        assertEquals("Token token=\"token" + me + "\"", refused.headers.getFirst("Authorization"));
        assertEquals("token" + me, refused.query.get("auth_token"));
        assertEquals("NOSUCHCODE", refused.query.get("invitation_code"));
        assertTrue(app.current() instanceof JoinEventDialog);
        // The refusal keeps the dialog open and shows the server's message in the toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("No event has this invitation code."));

        app.type("invitation_code", engagement.invitationCode);
        app.click("ok");
        assertTrue(app.current() instanceof FeedActivity);
        assertEquals("You have successfully joined the event!", ShadowToast.getTextOfLatestToast());
        // A GET /feed recorded after the join request shows that the feed was reloaded.
        List<Backend.Call> calls = data.backend.received;
        int join = calls.indexOf(data.backend.last("POST", "/events/join_request"));
        assertTrue(calls.subList(join, calls.size()).stream().anyMatch(call -> call.is("GET", "/feed")));
        // The last notification goes to Bo, the owner, and points at a join request whose
        // requester is the signed-in user.
        JSONObject notice = data.lastNotification();
        assertEquals(friend, notice.getLong("user_id"));
        assertEquals(me, events.joinRequests.get(notice.getJSONObject("extras").getLong("join_request_id")).getLong("requester_id"));
    }
}
