/*
 * Robolectric tests that run the app against the in-memory backend that TestData provides,
 * covering push registration and push display. The first test starts the feed and checks that it
 * sends a PATCH /device with the stored registration token and the session token. It then checks
 * that RegistrationIntentService sends nothing while that token is stored, and sends again after a
 * token refresh only once it is online. The second test feeds pushes through GcmIntentService with
 * the push helper and checks which activity each posted notification opens. setUp signs in "me"
 * and makes background tasks run inline, so every request has reached the backend before the
 * assertions read it.
 */
package com.dalderel.shebang.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import backend.Backend;
import backend.Events;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.TestData;
import com.dalderel.shebang.activity.EventActivity;
import com.dalderel.shebang.activity.FeedActivity;
import com.dalderel.shebang.activity.InvitationDisplayActivity;
import com.dalderel.shebang.activity.NotificationsActivity;
import com.dalderel.shebang.activity.PhotoAlbumViewPagerActivity;
import com.dalderel.shebang.activity.UserProfileActivity;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.Photo;
import com.dalderel.shebang.model.User;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Push: the device's registration and the notifications that pushes bring.
 */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own TestData
     * with its own users and app.
     */
    private final TestData data = new TestData();
    /**
     * These are backend user ids; ana is the actor of every push that push() sends.
     */
    private long me;
    private long ana;

    @Before
    public void setUp() throws Exception {
        me = data.user("Mia", "Me").getLong("id");
        ana = data.user("Ana", "Actor").getLong("id");
        data.signIn(me);
        // Runs AsyncTask work on the calling thread, so requests that an activity or service
        // starts have finished before the next line checks backend.received.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /**
     * The feed registers the device's token at the device path with the session token (header and
     * auth_token), once for this app version. A refreshed token is sent again; a send that fails
     * (offline) stores nothing, so the next run sends it.
     */
    @Test
    public void feedRegistersTheDeviceOnce() throws Exception {
        AppDriver.start(FeedActivity.class);
        Backend.Call call = data.backend.last("PATCH", "/device");
        // The registration id the feed stored in the SHEBANG_SHARED preferences; the device body
        // must carry exactly this token.
        String token = data.app.getSharedPreferences("SHEBANG_SHARED", Context.MODE_PRIVATE).getString("registration_id", null);
        assertEquals(new JSONObject().put("platform", "android").put("token", token).toString(),
                call.json().getJSONObject("device").toString());
        // signIn gives "me" the session token "token" followed by its id, and the app must send it
        // both in the Authorization header and as the auth_token query parameter.
        assertEquals("Token token=\"token" + me + "\"", call.headers.getFirst("Authorization"));
        assertEquals("token" + me, call.query.get("auth_token"));

        // The request count stays the same because a second run with the token already stored must
        // send nothing.
        int before = data.backend.received.size();
        Robolectric.buildService(RegistrationIntentService.class).create().get().onHandleIntent(new Intent());
        assertEquals(before, data.backend.received.size());

        ConnectivityManager network = (ConnectivityManager) data.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // A refresh only starts RegistrationIntentService; Robolectric records started services
        // without running them, so the test runs it by hand on the next lines.
        Robolectric.buildService(MyInstanceIDListenerService.class).create().get().onTokenRefresh();
        assertEquals(RegistrationIntentService.class.getName(), shadowOf(data.app).getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(RegistrationIntentService.class).create().get().onHandleIntent(new Intent());
        // The offline attempt reached no server and left no stored id, which is why the next
        // online run sends the token again.
        assertNull(data.app.getSharedPreferences("SHEBANG_SHARED", Context.MODE_PRIVATE).getString("registration_id", null));
        shadowOf(network).setActiveNetworkInfo(online);
        Robolectric.buildService(RegistrationIntentService.class).create().get().onHandleIntent(new Intent());
        assertEquals(token, data.backend.last("PATCH", "/device").json().getJSONObject("device").getString("token"));
        // Exactly one more request than before: the refresh and the offline run sent nothing, and
        // only the online run did.
        assertEquals(before + 1, data.backend.received.size());
        assertEquals(token, data.app.getSharedPreferences("SHEBANG_SHARED", Context.MODE_PRIVATE).getString("registration_id", null));
    }

    /** Each kind of push shows "Shebang" with its message and opens the screen it tells of. */
    @Test
    public void pushesOpenTheScreenTheyTellOf() throws Exception {
        Events.Event wedding = data.event(ana, "Wedding", 5);
        // A pending RSVP makes "me" an invitee of the wedding, so the "invited" push should open
        // the invitation card for it.
        wedding.rsvp.put(me, "pending");
        Events.Event party = data.event(ana, "Party", 5);
        party.rsvp.put(me, "going");
        // A photo by ana in the party, whose id the image push carries.
        Events.Image photo = data.events.newImage(party, ana);

        // An imageId of -1 leaves image_id out of the push's locals.
        Intent card = push("invited", wedding.id, -1, "Ana invited you");
        assertEquals(InvitationDisplayActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(wedding.id, ((Event) card.getSerializableExtra("event")).getId());
        Intent event = push("comment_added", party.id, -1, "Ana commented");
        assertEquals(EventActivity.class.getName(), event.getComponent().getClassName());
        Intent viewer = push("image_liked", party.id, photo.id, "Ana liked your photo");
        assertEquals(PhotoAlbumViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(photo.id, ((Photo) viewer.getSerializableExtra("image")).getId());
        assertEquals(party.id, viewer.getLongExtra("event", 0));
        // A friend request names no event (id 0); the profile it opens is the actor's, ana's.
        Intent profile = push("friend_request", 0, -1, "Ana wants to be your friend");
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ana, ((User) profile.getSerializableExtra("user")).getId());
        Intent list = push("join_request", party.id, -1, "Ana asks to join");
        assertEquals(NotificationsActivity.class.getName(), list.getComponent().getClassName());

        // A comment push that carries an image_id posts no notification at all, and neither does a
        // type that has no screen.
        assertNull("a comment on a photo", push("comment_added", party.id, photo.id, "Ana commented on a photo"));
        assertNull("a type with no screen", push("user_joined", party.id, -1, "Ana joined"));
        // Five notifications in total, one for each push above that returned an intent; the two
        // null pushes added none.
        assertEquals(5, AppDriver.notifications().size());
    }

    /**
     * Delivers a push as the push service would and returns the screen its new notification opens,
     * or null when none was posted.
     */
    private Intent push(String type, long eventId, long imageId, String message) throws Exception {
        // The push data carries a "message" string and a JSON string under "locals" with type,
        // event_id and actor_id, the actor always being ana.
        JSONObject locals = new JSONObject().put("type", type).put("event_id", eventId).put("actor_id", ana);
        if (imageId >= 0) {
            locals.put("image_id", imageId);
        }
        Bundle data = new Bundle();
        data.putString("message", message);
        data.putString("locals", locals.toString());
        // The count before delivery gives the index the new notification takes, since this code
        // reads it at notifications.get(shown).
        int shown = AppDriver.notifications().size();
        // setupService creates the service, and onMessageReceived is then called directly, as the
        // push service would call it.
        Robolectric.setupService(GcmIntentService.class).onMessageReceived("sender", data);
        // Runs whatever the service queued on the main looper, so any notification it posts exists
        // before the count is compared.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> notifications = AppDriver.notifications();
        if (notifications.size() == shown) {
            return null;
        }
        Notification notification = notifications.get(shown);
        assertEquals("Shebang", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(message, notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notification.sound);
        // The shadow of the content PendingIntent gives the Intent that tapping the notification
        // would launch.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
