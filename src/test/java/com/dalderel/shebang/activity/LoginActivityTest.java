package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import backend.Backend;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.AuthStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in by e-mail and the password reset.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * A backend account with the password "secret123", signed in (its token) or not.
     */
    static JSONObject account(Backend backend, boolean verified) throws Exception {
        long id = backend.nextId();
        JSONObject user = new JSONObject().put("id", id).put("first_name", "Ana").put("last_name", "Lee" + id)
                .put("email", "ana" + id + "@mail.test").put("password", "secret123")
                .put("gender", "female").put("mobile_number_verified", verified).put("auth_token", "token" + id);
        backend.users.put(id, user);
        return user;
    }

    /** The signed-in user as the app keeps it: the session reply's user, token included. */
    static void signIn(Application app, Backend backend, JSONObject user) throws Exception {
        User.saveCurrent(app, backend.selfJson(user).put("auth_token", user.getString("auth_token")));
    }

    private AppDriver login(String email, String password) throws Exception {
        AppDriver driver = AppDriver.start(new Intent(app, LoginActivity.class));
        driver.type("email", email);
        driver.type("password", password);
        driver.click("login");
        return driver;
    }

    /** J2: the session's token is kept and an unverified user is asked for the mobile number. */
    @Test
    public void signsInAndAsksForTheMobileNumber() throws Exception {
        JSONObject user = account(backend, false);

        AppDriver driver = login(user.getString("email"), "secret123");

        assertEquals(user.getString("email"), backend.last("POST", "/sessions").json().getJSONObject("user").getString("email"));
        assertTrue(driver.current() instanceof EnterMobileNumberActivity);
        assertEquals(user.getString("auth_token"), AuthStore.getToken(app));
        assertEquals(user.getLong("id"), User.getCurrent(app).getId());
    }

    /** A refused sign-in shows the server's message and brings the login button back. */
    @Test
    public void wrongPasswordShowsTheMessageAndTheButtonAgain() throws Exception {
        JSONObject user = account(backend, true);

        AppDriver driver = login(user.getString("email"), "secret124");

        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof LoginActivity);
        assertEquals(View.VISIBLE, driver.view("login").getVisibility());
    }

    /** J4: a reset is asked for the typed e-mail; the server's errors are shown when it has none. */
    @Test
    public void passwordResetForTheTypedEmail() throws Exception {
        JSONObject user = account(backend, true);
        AppDriver driver = AppDriver.start(new Intent(app, LoginActivity.class));

        driver.type("email", user.getString("email"));
        driver.click("forgot_password");
        assertEquals(user.getString("email"), backend.last("POST", "/passwords").json().getJSONObject("user").getString("email"));
        assertEquals("You will receive an email shortly, please check your email!", ShadowToast.getTextOfLatestToast());

        driver.type("email", "nobody@mail.test");
        driver.click("forgot_password");
        assertEquals("Email not found", ShadowToast.getTextOfLatestToast());
    }
}
