/*
 * Drives the registration screen with AppDriver against the fake backend. It covers e-mail sign-up
 * with an avatar, the form's own checks, a server refusal, and Facebook sign-in that either
 * succeeds or fails. Each test starts from the RegistrationActivity opened in setUp. Results are
 * read from the backend's stored users and requests, the latest toast, the current activity and
 * AuthStore's token. The successful Facebook test sets the "facebook.account" system property,
 * which tearDown clears.
 */
package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.TestData;
import com.dalderel.shebang.utils.AuthStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing up by e-mail with an avatar, and signing in with Facebook.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {
    private final TestData data = new TestData();
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = AppDriver.start(RegistrationActivity.class);
    }

    @After
    public void tearDown() {
        // System properties are shared by the whole JVM, so clearing this after every test keeps
        // an account set by one test out of the others.
        System.clearProperty("facebook.account");
    }

    /**
     * Types all five text fields over any earlier input, so a test can refill the form between
     * attempts; gender is not part of it and must be clicked separately.
     */
    private void fill(String email, String password, String confirmation) throws Exception {
        driver.type("first_name", "Ana");
        driver.type("last_name", "Lee");
        driver.type("email", email);
        driver.type("password", password);
        driver.type("confirm_password", confirmation);
    }

    /**
     * Scans the backend's users in a linear pass for a matching e-mail and returns null when none
     * matches, which lets a test prove that no account was made.
     */
    private JSONObject byEmail(String email) {
        for (JSONObject user : data.backend.users.values()) {
            if (email.equals(user.optString("email"))) {
                return user;
            }
        }
        return null;
    }

    /** The picked picture goes up as the avatar with the form, and the screen closes. */
    @Test
    public void signsUpWithAnAvatar() throws Exception {
        // nextId makes the address unique, so byEmail finds only the account this test creates.
        String email = "ana" + data.backend.nextId() + "@mail.test";
        driver.click("camera_frame");
        driver.tap("From Gallery");
        driver.answer(driver.picture(), true);
        fill(email, "secret123", "secret123");
        driver.click("female_icon");
        driver.click("sign_up");

        JSONObject user = byEmail(email);
        assertEquals("Ana Lee", user.getString("name"));
        assertEquals("female", user.getString("gender"));
        assertNotNull(user.optJSONObject("avatar"));
        assertEquals("A confirmation email will be sent shortly, please check your email", ShadowToast.getTextOfLatestToast());
        // The sign-up must leave no current activity behind.
        assertNull(driver.current());
    }

    /**
     * The form is checked in order and the first failure alone is shown; what the server refuses
     * is shown from its errors, and the screen stays.
     */
    @Test
    public void formChecksAndServerErrors() throws Exception {
        String email = "ana" + data.backend.nextId() + "@mail.test";
        // Each attempt fixes the previous fault: a blank e-mail, then the 7-character "secret1",
        // then a mismatched confirmation, then no gender. Each time the toast must name only the
        // first failing check.
        fill("", "secret123", "secret123");
        driver.click("sign_up");
        assertEquals("Email Address can't be blank!", ShadowToast.getTextOfLatestToast());
        fill(email, "secret1", "secret1");
        driver.click("sign_up");
        assertEquals("Password is too short!", ShadowToast.getTextOfLatestToast());
        fill(email, "secret123", "secret124");
        driver.click("sign_up");
        assertEquals("Password does not match!", ShadowToast.getTextOfLatestToast());
        fill(email, "secret123", "secret123");
        driver.click("sign_up");
        assertEquals("Please Pick Gender!", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts may create a user.
        assertNull(byEmail(email));

        // data.account(true) makes an existing account, so its e-mail passes the form's checks and
        // is refused by the server, whose message is shown.
        String taken = data.account(true).getString("email");
        fill(taken, "secret123", "secret123");
        driver.click("male_icon");
        driver.click("sign_up");
        assertEquals("Email has already been taken", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof RegistrationActivity);
    }

    /** The Facebook token signs in (making the account) and the number screen follows. */
    @Test
    public void facebookSignInOpensTheMobileNumberScreen() throws Exception {
        System.setProperty("facebook.account", "Fay Book" + data.backend.nextId());
        driver.click("authButton");

        JSONObject session = data.backend.last("POST", "/sessions").json().getJSONObject("user");
        // The token sent under user.fb_access_token in the session request must be one the backend
        // issued for Facebook.
        assertTrue(data.backend.facebookTokens.containsKey(session.getString("fb_access_token")));
        assertTrue(driver.current() instanceof EnterMobileNumberActivity);
        assertNotNull(AuthStore.getToken(data.app));
    }

    /** A failed Facebook login ends any stored session and shows the button again. */
    @Test
    public void failedFacebookLoginClearsTheSession() throws Exception {
        // Signing in first stores a token, so the null token afterwards shows the failed login
        // cleared it. This test sets no facebook.account property.
        data.signIn(data.account(true));

        driver.click("authButton");

        assertNull(AuthStore.getToken(data.app));
        assertEquals(View.VISIBLE, driver.view("authButton").getVisibility());
        assertTrue(driver.current() instanceof RegistrationActivity);
    }
}
