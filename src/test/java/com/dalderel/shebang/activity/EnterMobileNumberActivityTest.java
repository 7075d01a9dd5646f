package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import backend.Backend;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.model.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J6: verifying the mobile number.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterMobileNumberActivityTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    private AppDriver open(JSONObject user) throws Exception {
        LoginActivityTest.signIn(app, backend, user);
        return AppDriver.start(new Intent(app, EnterMobileNumberActivity.class));
    }

    private static String text(AppDriver driver, String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    /**
     * A picked country's code goes before the number (its leading 0 dropped), the code the server
     * sent is filled in, and the verified user reaches the feed.
     */
    @Test
    public void verifiesTheNumberAndOpensTheFeed() throws Exception {
        JSONObject user = LoginActivityTest.account(backend, false);
        AppDriver driver = open(user);
        EnterMobileNumberActivity screen = (EnterMobileNumberActivity) driver.current();

        driver.click("country_code");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, screen.countries.indexOf("Egypt (+20)"), 0);
        driver.settle();
        assertEquals("+20", text(driver, "country_code"));
        driver.type("mobile_number", "0101234567");
        driver.click("request_verification_code");

        assertEquals("+20101234567", backend.last("PATCH", "/users").field("user[mobile_number]"));
        assertEquals(user.getString("mobile_verification_code"), text(driver, "verification_code"));
        driver.click("submit_verification_code");

        assertTrue(user.getBoolean("mobile_number_verified"));
        assertTrue(User.getCurrent(app).isMobileNumberVerified());
        assertTrue(driver.current() instanceof FeedActivity);
    }

    /** A wrong code is refused with the server's reason and the screen stays. */
    @Test
    public void wrongCodeIsRefused() throws Exception {
        JSONObject user = LoginActivityTest.account(backend, false);
        AppDriver driver = open(user);
        driver.type("mobile_number", "5551234");
        driver.click("request_verification_code");

        driver.type("verification_code", "0" + user.getString("mobile_verification_code"));
        driver.click("submit_verification_code");

        assertEquals("Verification code is invalid", ShadowToast.getTextOfLatestToast());
        assertFalse(user.getBoolean("mobile_number_verified"));
        assertTrue(driver.current() instanceof EnterMobileNumberActivity);
    }

    /** A user who gave a number before is sent a new code for it, shown once it is there. */
    @Test
    public void knownNumberGetsANewCode() throws Exception {
        JSONObject user = LoginActivityTest.account(backend, false).put("mobile_number", "+15551234")
                .put("mobile_verification_code", "1111");

        AppDriver driver = open(user);

        assertEquals(user, backend.last("POST", "/verifications").user);
        assertEquals(user.getString("mobile_verification_code"), text(driver, "verification_code"));
        assertEquals("Verification Code Requested Successfully!", ShadowToast.getTextOfLatestToast());
    }
}
