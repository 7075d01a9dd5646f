/*
 * Robolectric tests of FriendsActivity: the list of friends, searching the network, the invite
 * offered by the empty view, and the invite shared with WhatsApp from the menu. names() reads the
 * display names straight from the ListView's adapter, so each check sees what the list holds at
 * that moment. The WhatsApp tests differ only in whether the package manager can resolve a
 * WhatsApp send intent.
 */
package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.TestData;
import com.dalderel.shebang.model.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FriendsActivityTest {
    /**
     * A new TestData per test, so users and friendships never carry over between tests.
     */
    private final TestData data = new TestData();

    /**
     * Casts each adapter item to User and collects its display name in list order; an empty list
     * yields an empty result.
     */
    static List<String> names(AppDriver driver) {
        ListView list = (ListView) driver.view("list");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((User) list.getAdapter().getItem(i)).getDisplayName());
        }
        return names;
    }

    /**
     * The friends list, a search of the network (spaces sent as %20), cancel bringing the
     * friends back, and a tap opening that friend's profile.
     */
    @Test
    public void listsFriendsSearchesTheNetworkAndOpensAProfile() throws Exception {
        JSONObject me = data.user("Mona", "Host");
        JSONObject friend = data.user("Farid", "Friend");
        JSONObject stranger = data.user("Sami", "Stranger");
        data.backend.befriend(me.getLong("id"), friend.getLong("id"));
        data.signIn(me);
        AppDriver driver = AppDriver.start(FriendsActivity.class);
        assertEquals(List.of(friend.getString("name")), names(driver));

        // Typing into the search field sends the text as the q parameter of GET /users/search and
        // replaces the list with the matches.
        driver.type("search_friends_field", stranger.getString("name"));
        assertEquals(stranger.getString("name"), data.backend.last("GET", "/users/search").query.get("q"));
        assertEquals(List.of(stranger.getString("name")), names(driver));

        // Cancel drops the search results and shows the friends again.
        driver.click("cancel_button");
        assertEquals(List.of(friend.getString("name")), names(driver));

        driver.tap(friend.getString("name"));
        assertTrue(driver.current() instanceof UserProfileActivity);
        // The profile that opens shows the friend's first name.
        driver.text(friend.getString("first_name"));
    }

    /** With no friends the empty view offers the invite; without WhatsApp a toast says so. */
    @Test
    public void inviteWithoutWhatsAppSaysItIsMissing() throws Exception {
        data.signIn(data.user("Lone", "User"));
        AppDriver driver = AppDriver.start(FriendsActivity.class);
        // A user with no friends sees the empty view, which doubles as the invite button.
        assertEquals(View.VISIBLE, driver.view("empty").getVisibility());

        driver.click("empty");
        driver.tap("Invite from WhatsApp");

        assertEquals("WhatsApp is not Installed", ShadowToast.getTextOfLatestToast());
        // When WhatsApp cannot be found, only a toast appears and no intent leaves the app.
        assertNull(driver.outsideIntent());
    }

    /** The menu's invite hands the download text to WhatsApp when it is installed. */
    @Test
    public void inviteFromMenuSharesTextWithWhatsApp() throws Exception {
        // Registering a ResolveInfo for a text share to com.whatsapp makes the package manager
        // report WhatsApp as installed.
        Intent whatsApp = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.whatsapp");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.whatsapp";
        info.activityInfo.name = "com.whatsapp.ContactPicker";
        shadowOf(data.app.getPackageManager()).addResolveInfoForIntent(whatsApp, info);
        data.signIn(data.user("Inga", "Inviter"));
        AppDriver driver = AppDriver.start(FriendsActivity.class);

        driver.menu("invite");
        driver.tap("Invite via WhatsApp");

        // The share goes out wrapped in a chooser, whose EXTRA_INTENT is aimed at the WhatsApp
        // package.
        Intent chooser = driver.outsideIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        // The shared text ends with the download link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://download.example/"));
    }
}
