package com.dalderel.shebang.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import backend.Backend;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.model.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J1: the launch screen's routing by the stored session.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** A stored user without a token is no session: stored data goes and the login opens. */
    @Test
    public void userWithoutTokenGoesToLoginWithDataCleared() throws Exception {
        JSONObject user = LoginActivityTest.account(backend, true);
        User.saveCurrent(app, backend.selfJson(user));
        app.getSharedPreferences("SHEBANG_SHARED", Context.MODE_PRIVATE).edit().putString("friends", "{}").apply();

        AppDriver driver = AppDriver.launch();

        assertTrue(driver.current() instanceof LoginActivity);
        assertNull(User.getCurrent(app));
        assertNull(app.getSharedPreferences("SHEBANG_SHARED", Context.MODE_PRIVATE).getString("friends", null));
    }

    /** A session opens the feed once the mobile number is verified, else the number screen. */
    @Test
    public void sessionGoesToFeedOrMobileNumberScreen() throws Exception {
        LoginActivityTest.signIn(app, backend, LoginActivityTest.account(backend, true));
        assertTrue(AppDriver.launch().current() instanceof FeedActivity);

        LoginActivityTest.signIn(app, backend, LoginActivityTest.account(backend, false));
        assertTrue(AppDriver.launch().current() instanceof EnterMobileNumberActivity);
    }
}
