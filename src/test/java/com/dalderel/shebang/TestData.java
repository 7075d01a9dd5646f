package com.dalderel.shebang;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import backend.Backend;
import backend.Events;

import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.User;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Date;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests put into the backend stand-in and read back from it: users, events, places,
 * comments, photos and join requests, and the signed-in user. One stand-in serves every test of a
 * run, so users, places and invitation codes carry the new record's id.
 */
public final class TestData {
    public static final long DAY = 24L * 3600 * 1000;
    public final Backend backend;
    public final Events events;
    public final Application app;

    public TestData() {
        try {
            backend = Backend.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        events = backend.events;
        app = RuntimeEnvironment.getApplication();
    }

    /** A user named "First Last<id>", with an e-mail address and a session token. */
    public JSONObject user(String first, String last) throws Exception {
        long id = backend.nextId();
        JSONObject user = new JSONObject().put("id", id).put("first_name", first).put("last_name", last + id)
                .put("name", first + " " + last + id).put("email", first.toLowerCase() + id + "@mail.test")
                .put("auth_token", "token" + id);
        backend.users.put(id, user);
        return user;
    }

    /** A user who signed up by e-mail with the password "secret123", the mobile number verified or not. */
    public JSONObject account(boolean verified) throws Exception {
        return user("Ana", "Lee").put("password", "secret123").put("gender", "female")
                .put("mobile_number_verified", verified);
    }

    /** Signs the user in as the app keeps it: the session reply's user, with its token. */
    public void signIn(JSONObject user) throws Exception {
        User.saveCurrent(app, backend.selfJson(user).put("auth_token", user.getString("auth_token")));
    }

    public void signIn(long id) throws Exception {
        signIn(backend.users.get(id));
    }

    /**
     * An event of this owner, a wedding in formal dress, starting this many days from now (in
     * whole minutes), or undated.
     */
    public Events.Event event(long owner, String name, Integer days) {
        Events.Event event = events.newEvent(owner);
        event.owners.add(owner);
        event.name = name;
        event.eventType = "wedding";
        event.dressCode = "formal";
        event.invitationCode = "CODE" + event.id;
        event.startsAt = days == null ? null : new Date(System.currentTimeMillis() / 60000 * 60000 + days * DAY);
        return event;
    }

    /** A venue or store the user added at this place, named "<name><id>", at "<name><id> Street". */
    public Events.Place place(boolean venue, long creator, String name, double lat, double lng) {
        Events.Place place = events.newPlace(venue ? events.venues : events.stores, creator);
        place.name = name + place.id;
        place.address = place.name + " Street";
        place.url = "https://" + place.name.toLowerCase().replace(' ', '-') + ".example";
        place.latitude = lat;
        place.longitude = lng;
        return place;
    }

    /** A comment on the event, with the feed item that tells of it. */
    public void comment(Events.Event event, long author, String text) throws Exception {
        long id = backend.nextId();
        events.comments.put(id, new JSONObject().put("id", id).put("event_id", event.id)
                .put("commentor_id", author).put("content", text));
        events.addFeedItem("comment_added", event, author, null, "comment_id", id, null);
    }

    /** A photo of the event by this user, a picture the stand-in serves, with its feed item. */
    public Events.Image photo(Events.Event event, long uploader, String caption) throws Exception {
        Events.Image image = events.newImage(event, uploader);
        String url = "/uploads/photo" + image.id + ".jpg";
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        backend.uploads.put(url, jpeg.toByteArray());
        JSONObject size = new JSONObject().put("url", url).put("width", 640).put("height", 480);
        image.sizes = new JSONObject().put("original", size).put("thumb", size);
        image.caption = caption;
        events.addFeedItem("image_added", event, uploader, null, "image_id", image.id, null);
        return image;
    }

    /** A request to join the event; with an action, the owners are told of it in those words. */
    public long joinRequest(Events.Event event, long requester, String action) throws Exception {
        long id = backend.nextId();
        events.joinRequests.put(id, new JSONObject().put("id", id).put("event_id", event.id)
                .put("requester_id", requester));
        if (action != null) {
            events.notify(event.owners, "join_request", action, requester, event,
                    new JSONObject().put("join_request_id", id));
        }
        return id;
    }

    /** Signs the viewer in and opens the screen on the event as the viewer gets it, these flags set. */
    public AppDriver open(Class<? extends Activity> screen, Events.Event event, long viewer, String... flags)
            throws Exception {
        signIn(viewer);
        Intent intent = new Intent(app, screen).putExtra("event", Event.fromJson(events.eventJson(event, viewer)));
        for (String flag : flags) {
            intent.putExtra(flag, true);
        }
        return AppDriver.start(intent);
    }

    public JSONObject lastFeedItem() {
        return events.feedItems.get(events.feedItems.size() - 1);
    }

    public JSONObject lastNotification() {
        return events.notifications.get(events.notifications.size() - 1);
    }
}
