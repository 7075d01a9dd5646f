package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import backend.Backend;
import backend.Events;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.activity.pickers.StorePickerActivity;
import com.dalderel.shebang.activity.pickers.VenuePickerActivity;
import com.dalderel.shebang.model.ItemList;
import com.dalderel.shebang.model.Store;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.model.Venue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Venues and stores: picking them near the device's location, deleting one's own, and adding new
 * ones (a venue's address looked up from its point on the map).
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {
    private Backend backend;
    private Application app;
    private long me;
    private long other;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        JSONObject user = EventCreateActivityTest.person(backend, "Mona", "Host");
        me = user.getLong("id");
        other = EventCreateActivityTest.person(backend, "Olga", "Other").getLong("id");
        User.saveCurrent(app, user);
    }

    private static boolean shows(AppDriver driver, String text) {
        try {
            driver.text(text);
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    private AppDriver venuePicker(double lat, double lng) throws Exception {
        EventCreateActivityTest.locate(app, lat, lng);
        return AppDriver.start(new Intent(app, VenuePickerActivity.class));
    }

    private AppDriver storePicker() throws Exception {
        EventCreateActivityTest.locate(app, 30.05, 31.24);
        return AppDriver.start(new Intent(app, StorePickerActivity.class)
                .putExtra("stores", new ItemList<>(new ArrayList<Store>())));
    }

    /** J37: venues near the device (the user's own under My Places), deleting one's own, a tap picks. */
    @Test
    public void picksAVenueNearbyAndDeletesOwnOnes() throws Exception {
        Events.Place mine = EventCreateActivityTest.place(backend, true, me, "Hall Mine", 30.06, 31.25);
        EventCreateActivityTest.place(backend, true, other, "Hall Other", 30.04, 31.23);
        EventCreateActivityTest.place(backend, true, other, "Hall Far", 32.05, 31.24);
        AppDriver driver = venuePicker(30.05, 31.24);
        Activity picker = driver.current();
        assertEquals("30.05", backend.last("GET", "/venues").query.get("lat"));
        assertTrue(shows(driver, "Hall Mine") && shows(driver, "Hall Other"));
        assertFalse(shows(driver, "Hall Far"));

        driver.click("facebook_menu");
        driver.longClick(driver.text("Hall Mine"));
        driver.tap("Delete");
        assertTrue(backend.last("DELETE", "/venues/" + mine.id) != null);
        assertFalse(backend.events.venues.containsKey(mine.id));
        assertFalse(shows(driver, "Hall Mine"));

        driver.tap("Hall Other");
        assertEquals("Hall Other", ((Venue) shadowOf(picker).getResultIntent().getSerializableExtra("venue")).getName());
    }

    /** With location services off the picker asks for them, and "Go Back" closes it. */
    @Test
    public void asksForLocationServicesWhenTheyAreOff() throws Exception {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        Backend.Call lastGet = backend.last("GET", "/venues");
        AppDriver driver = AppDriver.start(new Intent(app, VenuePickerActivity.class));
        Activity picker = driver.current();
        driver.text("Shebang needs to access your current location.");
        driver.tap("Go Back");
        assertTrue(picker.isFinishing());
        assertSame(lastGet, backend.last("GET", "/venues"));
    }

    /**
     * J38: a photo, and a point tapped on the expanded map, which gets the address of the venue
     * there; the new venue is listed.
     */
    @Test
    public void addsAVenueWithTheAddressOfItsPoint() throws Exception {
        EventCreateActivityTest.place(backend, true, other, "Old Mill", 30.0501, 31.2401);
        AppDriver driver = venuePicker(30.05, 31.24);
        driver.click("add");
        driver.click("venue_iv");
        driver.answer(driver.picture(), true);
        driver.type("venue_name", "Lotus Hall");
        driver.type("venue_hall", "B");
        driver.click("map");
        driver.longClick("map");
        assertEquals("Old Mill Street", ((TextView) driver.view("venue_address")).getText().toString());
        driver.menu("create");

        Backend.Call post = backend.last("POST", "/venues");
        assertEquals("Lotus Hall", post.field("venue[name]"));
        assertEquals("B", post.field("venue[hall]"));
        assertTrue(post.parts().get("venue[image]").bytes.length > 0);
        assertEquals(30.05, Double.parseDouble(post.field("venue[latitude]")), 1e-6);
        assertTrue(driver.current() instanceof VenuePickerActivity);
        assertTrue(shows(driver, "Lotus Hall"));
    }

    /** A venue needs a name, a point on the map and an address, which a point with no venue near doesn't give. */
    @Test
    public void refusesAVenueWithoutNameAddressOrPoint() throws Exception {
        Backend.Call lastPost = backend.last("POST", "/venues");
        AppDriver driver = venuePicker(10.0, 10.0);
        driver.click("add");
        driver.menu("create");
        assertEquals("Please provide a name...", ShadowToast.getTextOfLatestToast());
        driver.type("venue_name", "Lone Hall");
        driver.type("venue_address", "Somewhere");
        driver.menu("create");
        assertEquals("Please choose location on map...", ShadowToast.getTextOfLatestToast());
        driver.type("venue_address", "");
        driver.click("map");
        driver.longClick("map");
        driver.menu("create");
        assertEquals("Please provide an address...", ShadowToast.getTextOfLatestToast());
        assertSame(lastPost, backend.last("POST", "/venues"));
    }

    /** J39: stores are checked and returned by Done; one's own can be deleted. */
    @Test
    public void picksStoresAndDeletesOwnOnes() throws Exception {
        Events.Place mine = EventCreateActivityTest.place(backend, false, me, "Shop Mine", 0, 0);
        EventCreateActivityTest.place(backend, false, other, "Shop Other", 0, 0);
        AppDriver driver = storePicker();
        Activity picker = driver.current();
        driver.longClick(driver.text("Shop Mine"));
        driver.tap("Delete");
        assertFalse(backend.events.stores.containsKey(mine.id));
        assertFalse(shows(driver, "Shop Mine"));
        driver.tap("Shop Other");
        driver.click("done");

        List<?> stores = ((ItemList<?>) shadowOf(picker).getResultIntent().getSerializableExtra("stores")).getItems();
        assertEquals(1, stores.size());
        assertEquals("Shop Other", ((Store) stores.get(0)).getName());
    }

    /** J40: a store needs a name; the new one is sent as flat JSON and listed under My Stores. */
    @Test
    public void addsAStore() throws Exception {
        AppDriver driver = storePicker();
        driver.click("add");
        driver.menu("create");
        assertEquals("Please provide store name...", ShadowToast.getTextOfLatestToast());
        driver.type("create_store_name", "Card Corner");
        driver.type("create_store_address", "7 Long Rd");
        driver.menu("create");

        JSONObject body = backend.last("POST", "/stores").json();
        assertEquals("Card Corner", body.getString("name"));
        assertEquals("7 Long Rd", body.getString("address"));
        assertFalse(body.has("store_url"));
        assertTrue(driver.current() instanceof StorePickerActivity);
        assertTrue(shows(driver, "Card Corner"));
    }
}
