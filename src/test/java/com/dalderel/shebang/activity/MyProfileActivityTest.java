/*
 * Exercises MyProfileActivity for a signed-in account: saving edits confirmed by the current
 * password, linking Facebook through the "facebook.account" system property, signing out, and the
 * session end that follows a refused token. setUp creates and signs in the account before each
 * test. The user JSON is the backend's own record, so values the screen saves can be read straight
 * from it. tearDown clears the property, which would otherwise stay set for later tests in the
 * same JVM.
 */
package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.TestData;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.AuthStore;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The own profile: editing it, the Facebook link, signing out; and the forced logout.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {
    private final TestData data = new TestData();
    private final Application app = data.app;
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        // The account must exist and be signed in before open() reads the current user.
        user = data.account(true);
        data.signIn(user);
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so a Facebook account set here would reach other tests.
        System.clearProperty("facebook.account");
    }

    private AppDriver open() throws Exception {
        // The screen receives the current User as its "user" extra.
        return AppDriver.start(new Intent(app, MyProfileActivity.class).putExtra("user", User.getCurrent(app)));
    }

    /**
     * Confirms the edit from the menu, then types the current password into the dialog and taps
     * Save.
     */
    private static void save(AppDriver driver, String password) throws Exception {
        driver.menu("action_done");
        driver.type("password", password);
        driver.tap("Save");
    }

    /** Names and a new avatar are saved with the current password, and editing ends. */
    @Test
    public void editsTheProfileWithTheCurrentPassword() throws Exception {
        AppDriver driver = open();
        assertEquals(user.getString("last_name"), driver.textOf("last_name"));
        // Editing is reached through the options menu.
        driver.click("options");
        driver.tap("Edit Profile");
        driver.type("first_name", "Anna");
        driver.click("user_image");
        driver.tap("Take Photo");
        // The picture file is returned as a successful camera result.
        driver.answer(driver.picture(), true);
        save(driver, "secret123");

        assertEquals("Profile updated successfully!", ShadowToast.getTextOfLatestToast());
        // The backend record changed, and the next check shows that the locally stored user
        // changed too.
        assertEquals("Anna", user.getString("first_name"));
        assertNotNull(user.optJSONObject("avatar"));
        assertEquals("Anna", User.getCurrent(app).getFirstName());
        // Fields stop being focusable once editing ends.
        assertFalse(driver.view("first_name").isFocusable());
        assertFalse(((MyProfileActivity) driver.current()).editMode);
    }

    /** A wrong current password saves nothing and keeps editing. */
    @Test
    public void wrongCurrentPasswordSavesNothing() throws Exception {
        AppDriver driver = open();
        driver.click("options");
        driver.tap("Edit Profile");
        driver.type("first_name", "Anna");
        save(driver, "secret124");

        assertEquals("Current password is invalid", ShadowToast.getTextOfLatestToast());
        // "Ana" is the first name account() gives, so nothing was saved.
        assertEquals("Ana", user.getString("first_name"));
        assertTrue(((MyProfileActivity) driver.current()).editMode);
    }

    /** The Facebook account is linked after a Facebook login, and unlinked again. */
    @Test
    public void connectsAndDisconnectsFacebook() throws Exception {
        // nextId makes the Facebook account name unique.
        System.setProperty("facebook.account", "Fay Book" + data.backend.nextId());
        AppDriver driver = open();

        driver.click("facebook_connect");
        assertEquals("Successfully connected to facebook", ShadowToast.getTextOfLatestToast());
        // Linking stores an fb_id on the backend's user, and unlinking removes it.
        assertTrue(user.has("fb_id"));
        assertEquals("Disconnect from Facebook", driver.textOf("facebook_connect"));

        driver.click("facebook_connect");
        assertEquals("Successfully disconnected from facebook", ShadowToast.getTextOfLatestToast());
        assertFalse(user.has("fb_id"));
        assertEquals("Connect with Facebook", driver.textOf("facebook_connect"));
    }

    /** Signing out forgets the session and leaves only the login screen. */
    @Test
    public void signOutLeavesOnlyTheLoginScreen() throws Exception {
        // The feed is kept so the test can check that signing out destroys it too.
        AppDriver driver = AppDriver.start(FeedActivity.class);
        Activity feed = driver.current();
        // "home" opens the side menu, whose avatar leads to the profile.
        driver.menu("home");
        driver.click("sidemenu_user_image");
        driver.click("options");
        driver.tap("Sign Out");

        assertTrue(driver.current() instanceof LoginActivity);
        assertTrue(feed.isDestroyed());
        assertNull(User.getCurrent(app));
        assertNull(AuthStore.getToken(app));
    }

    /** A token the server no longer takes ends the session ("kickout"), asks to sign in again and closes every screen. */
    @Test
    public void refusedTokenClosesEveryScreen() throws Exception {
        AppDriver driver = AppDriver.start(FeedActivity.class);
        driver.menu("home");
        driver.click("sidemenu_user_image");
        driver.click("options");
        driver.tap("Edit Profile");
        // The backend now expects a different token, so the one the app holds is refused on save.
        user.put("auth_token", "renewed");

        save(driver, "secret123");

        // No screen is left open.
        assertNull(driver.current());
        assertNull(AuthStore.getToken(app));
        assertNull(User.getCurrent(app));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The most recent broadcast must carry the "kickout" action.
        assertEquals("kickout", broadcasts.get(broadcasts.size() - 1).getAction());
        // Only "sign in" is checked, not the full toast text.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("sign in"));
    }
}
