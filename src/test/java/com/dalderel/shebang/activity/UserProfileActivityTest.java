/*
 * Opens UserProfileActivity with a User built from a partial JSON row and checks what it shows
 * once the screen has asked the server for that user. setUp creates and signs in the viewer, and
 * each test seeds the shown user's data in the backend before opening the screen.
 */
package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import backend.Events;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.TestData;
import com.dalderel.shebang.model.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Someone's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    private final TestData data = new TestData();

    @Before
    public void setUp() throws Exception {
        data.signIn(data.user("Vera", "Viewer"));
    }

    /**
     * Puts the row into the "user" extra through User.fromJson, so the screen starts with only the
     * fields given.
     */
    private AppDriver open(JSONObject shown) throws Exception {
        return AppDriver.start(new Intent(data.app, UserProfileActivity.class).putExtra("user", User.fromJson(shown)));
    }

    /**
     * A profile opened from a row that knows only the name shows it at once, then the
     * server's counts of friends and events.
     */
    @Test
    public void showsTheNameThenTheServersCounts() throws Exception {
        JSONObject user = data.user("Hana", "Host");
        long id = user.getLong("id");
        // The row below carries neither count, so friends_count "2" and events_count "1" can only
        // come from the server's reply built on these seeds.
        data.backend.befriend(id, data.user("Fadi", "Friend").getLong("id"));
        Events.Event event = data.event(id, "Hana's Party", 5);
        event.rsvp.put(data.user("Gina", "Guest").getLong("id"), "going");

        AppDriver driver = open(new JSONObject().put("id", id).put("first_name", "Hana")
                .put("last_name", user.getString("last_name")));

        assertNotNull(data.backend.last("GET", "/users/" + id));
        assertEquals("Hana", driver.textOf("first_name"));
        assertEquals("2", driver.textOf("friends_count"));
        assertEquals("1", driver.textOf("events_count"));
    }

    /** A user the server doesn't know: the reason shows and the row's own details stay. */
    @Test
    public void unknownUserKeepsWhatTheRowShowed() throws Exception {
        // The id 999999999 is never seeded, so the server lookup fails. The e-mail and
        // friends_count of 4 from the row must survive the failure rather than be cleared.
        AppDriver driver = open(new JSONObject().put("id", 999999999).put("first_name", "Gone")
                .put("email", "gone@mail.test").put("friends_count", 4));

        // Only a toast's presence is checked, not its wording.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals("gone@mail.test", driver.textOf("email"));
        assertEquals("4", driver.textOf("friends_count"));
    }
}
