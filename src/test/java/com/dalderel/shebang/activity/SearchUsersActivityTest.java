package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import backend.Backend;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.model.User;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchUsersActivityTest {

    /**
     * What the local list doesn't hold is searched on the server and a tap opens the profile;
     * an emptied field asks the server nothing.
     */
    @Test
    public void searchesTheServerAndOpensTheProfile() throws Exception {
        Backend backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        User.saveCurrent(app, FriendsActivityTest.person(backend, "Sara", "Seeker"));
        JSONObject found = FriendsActivityTest.person(backend, "Omar", "Found");
        AppDriver driver = AppDriver.start(new Intent(app, SearchUsersActivity.class));

        driver.type("search_friends_field", found.getString("last_name"));
        assertEquals(found.getString("last_name"), backend.last("GET", "/users/search").query.get("q"));
        assertEquals(List.of(found.getString("name")), FriendsActivityTest.names(driver));

        int requests = backend.received.size();
        driver.click("cancel_button");
        assertEquals(requests, backend.received.size());

        driver.type("search_friends_field", found.getString("last_name"));
        driver.tap(found.getString("name"));
        assertTrue(driver.current() instanceof UserProfileActivity);
    }
}
