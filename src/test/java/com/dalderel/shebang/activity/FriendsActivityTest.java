package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;

import backend.Backend;

import com.dalderel.shebang.AppDriver;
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

@RunWith(RobolectricTestRunner.class)
public class FriendsActivityTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** A user the backend holds, with a name unique to this run. */
    static JSONObject person(Backend backend, String first, String last) throws Exception {
        long id = backend.nextId();
        JSONObject user = new JSONObject().put("id", id).put("first_name", first).put("last_name", last + id)
                .put("name", first + " " + last + id).put("email", first.toLowerCase() + id + "@mail.test")
                .put("auth_token", "token" + id);
        backend.users.put(id, user);
        return user;
    }

    static List<String> names(AppDriver driver) {
        ListView list = (ListView) driver.view("list");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((User) list.getAdapter().getItem(i)).getDisplayName());
        }
        return names;
    }

    static String name(JSONObject user) throws Exception {
        return user.getString("name");
    }

    /**
     * The friends list, a search of the network (spaces sent as %20), cancel bringing the
     * friends back, and a tap opening that friend's profile.
     */
    @Test
    public void listsFriendsSearchesTheNetworkAndOpensAProfile() throws Exception {
        JSONObject me = person(backend, "Mona", "Host");
        JSONObject friend = person(backend, "Farid", "Friend");
        JSONObject stranger = person(backend, "Sami", "Stranger");
        backend.befriend(me.getLong("id"), friend.getLong("id"));
        User.saveCurrent(app, me);
        AppDriver driver = AppDriver.start(new Intent(app, FriendsActivity.class));
        assertEquals(List.of(name(friend)), names(driver));

        driver.type("search_friends_field", name(stranger));
        assertEquals(name(stranger), backend.last("GET", "/users/search").query.get("q"));
        assertEquals(List.of(name(stranger)), names(driver));

        driver.click("cancel_button");
        assertEquals(List.of(name(friend)), names(driver));

        driver.tap(name(friend));
        assertTrue(driver.current() instanceof UserProfileActivity);
        driver.text(friend.getString("first_name"));
    }

    /** With no friends the empty view offers the invite; without WhatsApp a toast says so. */
    @Test
    public void inviteWithoutWhatsAppSaysItIsMissing() throws Exception {
        User.saveCurrent(app, person(backend, "Lone", "User"));
        AppDriver driver = AppDriver.start(new Intent(app, FriendsActivity.class));
        assertEquals(View.VISIBLE, driver.view("empty").getVisibility());

        driver.click("empty");
        driver.tap("Invite from WhatsApp");

        assertEquals("WhatsApp is not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(driver.outsideIntent());
    }

    /** The menu's invite hands the download text to WhatsApp when it is installed. */
    @Test
    public void inviteFromMenuSharesTextWithWhatsApp() throws Exception {
        Intent whatsApp = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.whatsapp");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.whatsapp";
        info.activityInfo.name = "com.whatsapp.ContactPicker";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(whatsApp, info);
        User.saveCurrent(app, person(backend, "Inga", "Inviter"));
        AppDriver driver = AppDriver.start(new Intent(app, FriendsActivity.class));

        driver.menu("invite");
        driver.tap("Invite via WhatsApp");

        Intent chooser = driver.outsideIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://download.example/"));
    }
}
