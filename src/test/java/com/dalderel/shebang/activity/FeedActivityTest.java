package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import backend.Backend;
import backend.Events;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.model.User;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The home feed: browsing and paging, opening things from its rows, liking, deleting, reporting and
 * sharing photos, and joining an event by its code.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedActivityTest {
    private Backend backend;
    private Events events;
    private long me;
    private long friend;
    private Events.Event wedding;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        events = backend.events;
        me = user("Ana");
        friend = user("Bo");
        User.saveCurrent(RuntimeEnvironment.getApplication(), backend.users.get(me));
        wedding = event(friend, "Bo's Wedding");
        wedding.rsvp.put(me, "going");
    }

    public static long user(String name) throws Exception {
        Backend backend = Backend.start();
        long id = backend.nextId();
        backend.users.put(id, new JSONObject().put("id", id).put("first_name", name).put("last_name", "Lee")
                .put("name", name + " Lee").put("gender", "female").put("mobile_number_verified", true)
                .put("fb_id", "fb" + id).put("auth_token", Backend.newToken()));
        return id;
    }

    public static Events.Event event(long owner, String name) throws Exception {
        Events.Event event = Backend.start().events.newEvent(owner);
        event.name = name;
        event.eventType = "wedding";
        event.dressCode = "formal";
        event.invitationCode = "CODE" + event.id;
        event.startsAt = new Date(System.currentTimeMillis() + 5 * 86400000L);
        event.owners.add(owner);
        return event;
    }

    private Events.Image photo(long uploader) throws Exception {
        Events.Image image = events.newImage(wedding, uploader);
        BufferedImage picture = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        backend.uploads.put("/uploads/" + image.id + ".png", png.toByteArray());
        image.sizes = new JSONObject().put("original", new JSONObject().put("url", "/uploads/" + image.id + ".png")
                .put("width", 64).put("height", 48));
        events.addFeedItem("image_added", wedding, uploader, null, "image_id", image.id, null);
        return image;
    }

    private AppDriver open() throws Exception {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), FeedActivity.class));
    }

    @Test
    public void pagesOlderItemsAndRefreshesNewerOnesOfMyEventsOnly() throws Exception {
        events.addFeedItem("user_going", event(friend, "Not mine"), friend, null, null, 0, null);
        for (int i = 0; i < 21; i++) {
            events.addFeedItem("user_going", wedding, me, List.of(me), null, 0, null);
        }
        AppDriver app = open();
        FeedActivity feed = (FeedActivity) app.current();
        assertEquals(20, feed.adapter.getItemCount());

        app.swipe("list", -20000);
        assertEquals(String.valueOf(feed.adapter.getFeedItemId(19)), backend.last("GET", "/feed").query.get("before"));
        assertEquals(21, feed.adapter.getItemCount());

        app.swipe("list", -20000);
        assertFalse(feed.hasMore);
        assertNull(feed.adapter.getItem(21));
        app.text("No earlier activity");

        long newest = events.addFeedItem("user_going", wedding, friend, null, null, 0, null).getLong("id");
        app.swipe("list", 30000);
        assertEquals(newest, feed.adapter.getFeedItemId(0));
        assertEquals(23, feed.adapter.getItemCount());
    }

    @Test
    public void rowsOpenTheActorTheVenueAndThePhoto() throws Exception {
        Events.Place hall = events.newPlace(events.venues, friend);
        hall.name = "Grand Hall";
        wedding.venueId = hall.id;
        events.addFeedItem("user_checked_in", wedding, friend, List.of(friend), null, 0, null);
        photo(friend);
        AppDriver app = open();

        app.click("user_icon_iv");
        assertTrue(app.current() instanceof UserProfileActivity);
        assertEquals(friend, ((User) app.current().getIntent().getSerializableExtra("user")).getId());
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
        Events.Image image = photo(friend);
        AppDriver app = open();
        TextView likes = (TextView) app.view("likes_count_photo_post");

        app.click("likes_count_photo_post");
        assertEquals("1", likes.getText().toString());
        assertTrue(image.likes.contains(me));
        app.click("likes_count_photo_post");
        assertEquals("0", likes.getText().toString());
        assertFalse(image.likes.contains(me));

        events.images.remove(image.id);
        app.click("likes_count_photo_post");
        assertEquals("0", likes.getText().toString());
        assertTrue(likes.isClickable());
    }

    @Test
    public void myPhotoIsDeletedAndAnothersReported() throws Exception {
        Events.Image theirs = photo(friend);
        Events.Image mine = photo(me);
        AppDriver app = open();

        app.click("report_delete_button");
        app.tap("Delete Photo");
        assertEquals("Photo deleted successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(events.images.containsKey(mine.id));
        assertEquals(theirs.id, ((FeedActivity) app.current()).adapter.getItem(0).getPhoto().getId());

        app.click("report_delete_button");
        app.tap("Report Photo");
        assertEquals("Photo reported successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("", theirs.reports.get(0).getString("reason"));
        assertTrue(events.images.containsKey(theirs.id));
    }

    @Test
    public void photoIsSharedOnFacebook() throws Exception {
        Events.Image image = photo(friend);
        AppDriver app = open();
        System.setProperty("facebook.account", "Ana Lee");
        try {
            app.click("action_sharing_iv_picture_post");
            app.tap("Yes");
        } finally {
            System.clearProperty("facebook.account");
        }

        assertEquals("Photo Shared on Facebook Successfully!", ShadowToast.getTextOfLatestToast());
        String post = URLDecoder.decode(new String(backend.last("POST", "/me/feed").body, "UTF-8"), "UTF-8");
        assertTrue(post.contains("link=http://www.photoshare.example"));
        assertTrue(post.contains("/uploads/" + image.id + ".png"));
    }

    @Test
    public void joiningByCodeAsksTheOwnersAndReloadsTheFeed() throws Exception {
        Events.Event engagement = event(friend, "Bo's Engagement");
        AppDriver app = open();
        app.menu("action_create");
        app.tap("Join Event");

        app.click("ok");
        assertEquals("Invitation code can't be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof com.dalderel.shebang.dialogs.JoinEventDialog);

        app.type("invitation_code", engagement.invitationCode);
        app.click("ok");
        assertTrue(app.current() instanceof FeedActivity);
        assertEquals("You have successfully joined the event!", ShadowToast.getTextOfLatestToast());
        List<Backend.Call> calls = backend.received;
        int join = calls.indexOf(backend.last("POST", "/events/join_request"));
        assertTrue(calls.subList(join, calls.size()).stream().anyMatch(call -> call.is("GET", "/feed")));
        JSONObject notice = events.notifications.get(events.notifications.size() - 1);
        assertEquals(friend, notice.getLong("user_id"));
        assertEquals(me, events.joinRequests.get(notice.getJSONObject("extras").getLong("join_request_id")).getLong("requester_id"));
    }
}
