/*
 * Robolectric tests that start the feed with a fake phone book and check contact sync against the
 * in-memory backend. When READ_CONTACTS is granted, the contacts are POSTed to
 * /users/sync_contacts, and the backend befriends the users whose numbers match and notifies them.
 * When the permission is not granted, the feed asks for it and no sync request is made.
 */
package com.dalderel.shebang.utils.contactsutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import backend.Backend;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.PhoneBook;
import com.dalderel.shebang.TestData;
import com.dalderel.shebang.activity.FeedActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Contact sync: the phone book's numbers sent when the feed starts, with the permission only.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncContactsServiceTest {
    private final TestData data = new TestData();
    private final Backend backend = data.backend;
    private final Application app = data.app;
    private long me;

    @Before
    public void setUp() throws Exception {
        me = data.user("Mia", "Me").getLong("id");
        data.signIn(me);
        PhoneBook.install();
    }

    /** The numbers go to the backend, which befriends the users it knows by them and tells them. */
    @Test
    public void syncsThePhoneBookWhenAllowed() throws Exception {
        // The backend matches numbers after dropping non-digits and leading zeros: "201012345678"
        // ends with "1012345678", whose ten digits meet the seven-digit minimum, so Ana matches
        // even without the country code.
        long ana = data.user("Ana", "Friend").put("mobile_number", "+201012345678").getLong("id");
        PhoneBook.add("Ana", "010 1234 5678");
        PhoneBook.add("Plumber", "+20 22 555 0000");
        // The permission is granted before the feed starts, because the feed checks it on start.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        AppDriver.start(FeedActivity.class);

        JSONArray sent = backend.last("POST", "/users/sync_contacts").json().getJSONArray("contacts");
        // The numbers are sent as written in the phone book, spaces and leading zero included.
        assertEquals(new JSONObject().put("name", "Ana").put("phone_numbers", new JSONArray().put("010 1234 5678")).toString(),
                sent.getJSONObject(0).toString());
        // The plumber is sent too, although no user matches that number.
        assertEquals(2, sent.length());
        assertTrue(backend.friends.get(me).contains(ana));
        // The friend_added notification goes to Ana, the matched user, and not to the user who
        // synced.
        JSONObject told = data.lastNotification();
        assertEquals(ana, told.getLong("user_id"));
        assertEquals("friend_added", told.getString("notification_type"));
    }

    /** Without the permission the feed asks for it and nothing is read or sent. */
    @Test
    public void asksFirstWithoutThePermission() throws Exception {
        PhoneBook.add("Ana", "010 1234 5678");
        // Only requests made after this point, that is by this feed start, are checked for a sync
        // call.
        int before = backend.received.size();
        AppDriver driver = AppDriver.start(FeedActivity.class);
        assertEquals(Manifest.permission.READ_CONTACTS,
                shadowOf(driver.current()).getLastRequestedPermission().requestedPermissions[0]);
        for (Backend.Call call : backend.received.subList(before, backend.received.size())) {
            assertFalse(call.path.equals("/users/sync_contacts"));
        }
    }
}
