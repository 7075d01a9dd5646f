/*
 * A single test drives SearchUsersActivity against the fake backend and reads the results with
 * FriendsActivityTest.names.
 */
package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.TestData;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchUsersActivityTest {
    private final TestData data = new TestData();

    /**
     * What the local list doesn't hold is searched on the server and a tap opens the profile;
     * an emptied field asks the server nothing.
     */
    @Test
    public void searchesTheServerAndOpensTheProfile() throws Exception {
        data.signIn(data.user("Sara", "Seeker"));
        JSONObject found = data.user("Omar", "Found");
        AppDriver driver = AppDriver.start(SearchUsersActivity.class);

        // No friendship links the two users, so only the server search can list the found user.
        driver.type("search_friends_field", found.getString("last_name"));
        assertEquals(found.getString("last_name"), data.backend.last("GET", "/users/search").query.get("q"));
        assertEquals(List.of(found.getString("name")), FriendsActivityTest.names(driver));

        // Comparing the number of received requests before and after cancel proves that it sent
        // none.
        int requests = data.backend.received.size();
        driver.click("cancel_button");
        assertEquals(requests, data.backend.received.size());

        // The name is typed again because cancel emptied the field.
        driver.type("search_friends_field", found.getString("last_name"));
        driver.tap(found.getString("name"));
        assertTrue(driver.current() instanceof UserProfileActivity);
    }
}
