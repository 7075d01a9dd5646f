package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import backend.Backend;
import backend.Events;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.model.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        User.saveCurrent(app, FriendsActivityTest.person(backend, "Vera", "Viewer"));
    }

    private AppDriver open(JSONObject shown) throws Exception {
        return AppDriver.start(new Intent(app, UserProfileActivity.class).putExtra("user", User.fromJson(shown)));
    }

    private static String text(AppDriver driver, String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    /**
     * A profile opened from a row that knows only the name shows it at once, then the
     * server's counts of friends and events.
     */
    @Test
    public void showsTheNameThenTheServersCounts() throws Exception {
        JSONObject user = FriendsActivityTest.person(backend, "Hana", "Host");
        long id = user.getLong("id");
        backend.befriend(id, FriendsActivityTest.person(backend, "Fadi", "Friend").getLong("id"));
        Events.Event event = backend.events.newEvent(id);
        event.rsvp.put(FriendsActivityTest.person(backend, "Gina", "Guest").getLong("id"), "going");

        AppDriver driver = open(new JSONObject().put("id", id).put("first_name", "Hana")
                .put("last_name", user.getString("last_name")));

        assertNotNull(backend.last("GET", "/users/" + id));
        assertEquals("Hana", text(driver, "first_name"));
        assertEquals("2", text(driver, "friends_count"));
        assertEquals("1", text(driver, "events_count"));
    }

    /** A user the server doesn't know: the reason shows and the row's own details stay. */
    @Test
    public void unknownUserKeepsWhatTheRowShowed() throws Exception {
        AppDriver driver = open(new JSONObject().put("id", 999999999).put("first_name", "Gone")
                .put("email", "gone@mail.test").put("friends_count", 4));

        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals("gone@mail.test", text(driver, "email"));
        assertEquals("4", text(driver, "friends_count"));
    }
}
