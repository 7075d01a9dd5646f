package com.dalderel.shebang.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.TestData;
import com.dalderel.shebang.model.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launch screen's routing by the stored session.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final TestData data = new TestData();

    /** A stored user without a token is no session: stored data goes and the login opens. */
    @Test
    public void userWithoutTokenGoesToLoginWithDataCleared() throws Exception {
        JSONObject user = data.account(true);
        User.saveCurrent(data.app, data.backend.selfJson(user));
        data.app.getSharedPreferences("SHEBANG_SHARED", Context.MODE_PRIVATE).edit().putString("friends", "{}").apply();

        AppDriver driver = AppDriver.launch();

        assertTrue(driver.current() instanceof LoginActivity);
        assertNull(User.getCurrent(data.app));
        assertNull(data.app.getSharedPreferences("SHEBANG_SHARED", Context.MODE_PRIVATE).getString("friends", null));
    }

    /** A session opens the feed once the mobile number is verified, else the number screen. */
    @Test
    public void sessionGoesToFeedOrMobileNumberScreen() throws Exception {
        data.signIn(data.account(true));
        assertTrue(AppDriver.launch().current() instanceof FeedActivity);

        data.signIn(data.account(false));
        assertTrue(AppDriver.launch().current() instanceof EnterMobileNumberActivity);
    }
}
