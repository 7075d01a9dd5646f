package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.TestData;
import com.dalderel.shebang.model.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Verifying the mobile number.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterMobileNumberActivityTest {
    private final TestData data = new TestData();

    /**
     * Sign-in has to come before the start because the screen can act on the current user as it
     * opens; knownNumberGetsANewCode finds its code request already recorded once open returns.
     */
    private AppDriver open(JSONObject user) throws Exception {
        data.signIn(user);
        return AppDriver.start(EnterMobileNumberActivity.class);
    }

    /**
     * A picked country's code goes before the number (its leading 0 dropped), the code the server
     * sent is filled in, and the verified user reaches the feed.
     */
    @Test
    public void verifiesTheNumberAndOpensTheFeed() throws Exception {
        JSONObject user = data.account(false);
        AppDriver driver = open(user);
        EnterMobileNumberActivity screen = (EnterMobileNumberActivity) driver.current();

        // The dialog's list item is clicked at the index of the label in the screen's own
        // countries list, so the test does not depend on where Egypt sits in that list.
        driver.click("country_code");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, screen.countries.indexOf("Egypt (+20)"), 0);
        // Lets the item click's effects run before the code field is read back.
        driver.settle();
        assertEquals("+20", driver.textOf("country_code"));
        // Worked case: the local 0101234567 loses its leading 0 and gets +20 in front, giving
        // +20101234567 in the PATCH form field.
        driver.type("mobile_number", "0101234567");
        driver.click("request_verification_code");

        assertEquals("+20101234567", data.backend.last("PATCH", "/users").field("user[mobile_number]"));
        assertEquals(user.getString("mobile_verification_code"), driver.textOf("verification_code"));
        driver.click("submit_verification_code");

        // The verified state is checked in three places: the stored user, the user the app saved
        // as current, and the screen that follows.
        assertTrue(user.getBoolean("mobile_number_verified"));
        assertTrue(User.getCurrent(data.app).isMobileNumberVerified());
        assertTrue(driver.current() instanceof FeedActivity);
    }

    /** A wrong code is refused with the server's reason and the screen stays. */
    @Test
    public void wrongCodeIsRefused() throws Exception {
        JSONObject user = data.account(false);
        AppDriver driver = open(user);
        driver.type("mobile_number", "5551234");
        driver.click("request_verification_code");

        // Putting a 0 in front yields a code that is one character longer, so it can never equal
        // the real one.
        driver.type("verification_code", "0" + user.getString("mobile_verification_code"));
        driver.click("submit_verification_code");

        assertEquals("Verification code is invalid", ShadowToast.getTextOfLatestToast());
        assertFalse(user.getBoolean("mobile_number_verified"));
        assertTrue(driver.current() instanceof EnterMobileNumberActivity);
    }

    /** A user who gave a number before is sent a new code for it, shown once it is there. */
    @Test
    public void knownNumberGetsANewCode() throws Exception {
        // The number and an old code are set before sign-in, so the screen starts out with a known
        // number.
        JSONObject user = data.account(false).put("mobile_number", "+15551234")
                .put("mobile_verification_code", "1111");

        AppDriver driver = open(user);

        // JSONObject does not override equals, so this passes only if the POST carried this same
        // user object.
        assertEquals(user, data.backend.last("POST", "/verifications").user);
        assertEquals(user.getString("mobile_verification_code"), driver.textOf("verification_code"));
        assertEquals("Verification Code Requested Successfully!", ShadowToast.getTextOfLatestToast());
    }
}
