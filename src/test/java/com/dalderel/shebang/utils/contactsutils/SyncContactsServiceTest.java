package com.dalderel.shebang.utils.contactsutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import backend.Backend;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.PhoneBook;
import com.dalderel.shebang.activity.FeedActivity;
import com.dalderel.shebang.model.User;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Contact sync: the phone book's numbers sent when the feed starts, with the permission only.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncContactsServiceTest {
    private Backend backend;
    private Application app;
    private long me;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        me = user("Mia", null);
        User.saveCurrent(app, backend.users.get(me));
        PhoneBook.install();
    }

    /** J46: the numbers go to the backend, which befriends the users it knows by them and tells them. */
    @Test
    public void syncsThePhoneBookWhenAllowed() throws Exception {
        long ana = user("Ana", "+201012345678");
        PhoneBook.add("Ana", "010 1234 5678");
        PhoneBook.add("Plumber", "+20 22 555 0000");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        AppDriver.start(new Intent(app, FeedActivity.class));

        JSONArray sent = backend.last("POST", "/users/sync_contacts").json().getJSONArray("contacts");
        assertEquals(new JSONObject().put("name", "Ana").put("phone_numbers", new JSONArray().put("010 1234 5678")).toString(),
                sent.getJSONObject(0).toString());
        assertEquals(2, sent.length());
        assertTrue(backend.friends.get(me).contains(ana));
        JSONObject told = backend.events.notifications.get(backend.events.notifications.size() - 1);
        assertEquals(ana, told.getLong("user_id"));
        assertEquals("friend_added", told.getString("notification_type"));
    }

    /** Without the permission the feed asks for it and nothing is read or sent. */
    @Test
    public void asksFirstWithoutThePermission() throws Exception {
        PhoneBook.add("Ana", "010 1234 5678");
        int before = backend.received.size();
        AppDriver driver = AppDriver.start(new Intent(app, FeedActivity.class));
        assertEquals(Manifest.permission.READ_CONTACTS,
                shadowOf(driver.current()).getLastRequestedPermission().requestedPermissions[0]);
        for (Backend.Call call : backend.received.subList(before, backend.received.size())) {
            assertFalse(call.path.equals("/users/sync_contacts"));
        }
    }

    private long user(String name, String mobile) throws Exception {
        long id = backend.nextId();
        backend.users.put(id, new JSONObject().put("id", id).put("first_name", name).put("name", name)
                .put("mobile_number", mobile == null ? JSONObject.NULL : mobile).put("auth_token", "token" + id));
        return id;
    }
}
