/*
 * Signs in through LoginActivity's e-mail form and asks for a password reset, against TestData's
 * backend. Each test checks the request sent, the toast shown, the screen reached and, after a
 * sign-in, the stored token and current user. login() starts a fresh screen, fills both fields and
 * clicks the button.
 */
package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.TestData;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.AuthStore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in by e-mail and the password reset.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * A new TestData per test keeps accounts and recorded requests apart between tests.
     */
    private final TestData data = new TestData();

    private AppDriver login(String email, String password) throws Exception {
        AppDriver driver = AppDriver.start(LoginActivity.class);
        driver.type("email", email);
        driver.type("password", password);
        driver.click("login");
        return driver;
    }

    /** The session's token is kept and an unverified user is asked for the mobile number. */
    @Test
    public void signsInAndAsksForTheMobileNumber() throws Exception {
        // The argument false gives an account without a verified mobile number, which is why the
        // mobile-number screen follows.
        JSONObject user = data.account(false);

        // "secret123" is the password the accounts are expected to have; the next test types
        // "secret124" to be refused.
        AppDriver driver = login(user.getString("email"), "secret123");

        // backend.last returns the latest POST to /sessions; its JSON body carries the e-mail
        // nested under "user".
        assertEquals(user.getString("email"), data.backend.last("POST", "/sessions").json().getJSONObject("user").getString("email"));
        assertTrue(driver.current() instanceof EnterMobileNumberActivity);
        // Both the token and the current user must be stored after signing in.
        assertEquals(user.getString("auth_token"), AuthStore.getToken(data.app));
        assertEquals(user.getLong("id"), User.getCurrent(data.app).getId());
    }

    /** A refused sign-in shows the server's message and brings the login button back. */
    @Test
    public void wrongPasswordShowsTheMessageAndTheButtonAgain() throws Exception {
        JSONObject user = data.account(true);

        AppDriver driver = login(user.getString("email"), "secret124");

        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof LoginActivity);
        // The login button must be visible again so the user can retry.
        assertEquals(View.VISIBLE, driver.view("login").getVisibility());
    }

    /** A reset is asked for the typed e-mail; the server's errors are shown when it has none. */
    @Test
    public void passwordResetForTheTypedEmail() throws Exception {
        JSONObject user = data.account(true);
        AppDriver driver = AppDriver.start(LoginActivity.class);

        driver.type("email", user.getString("email"));
        driver.click("forgot_password");
        // The reset request carries the typed e-mail nested under "user".
        assertEquals(user.getString("email"), data.backend.last("POST", "/passwords").json().getJSONObject("user").getString("email"));
        assertEquals("You will receive an email shortly, please check your email!", ShadowToast.getTextOfLatestToast());

        // An address with no account gets the server's "Email not found" in a toast.
        driver.type("email", "nobody@mail.test");
        driver.click("forgot_password");
        assertEquals("Email not found", ShadowToast.getTextOfLatestToast());
    }
}
