/*
 * Drives the venue and store pickers against the fake backend and checks what the screens show and
 * what the backend recorded. Each test seeds places through TestData, sets the device location,
 * starts a picker with AppDriver and acts on it by view id or visible text. It then checks the
 * last recorded call, the backend's stored venues or stores, the picker's result intent or the
 * latest toast. The fields hold the state the tests share: two users, and setUp signs in `me`
 * before any screen opens.
 */
package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import backend.Backend;
import backend.Events;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.TestData;
import com.dalderel.shebang.activity.pickers.StorePickerActivity;
import com.dalderel.shebang.activity.pickers.VenuePickerActivity;
import com.dalderel.shebang.model.ItemList;
import com.dalderel.shebang.model.Store;
import com.dalderel.shebang.model.Venue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Venues and stores: picking them near the device's location, deleting one's own, and adding new
 * ones (a venue's address looked up from its point on the map).
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {
    /**
     * Each test instance gets its own TestData, and backend comes from it, so assertions read the
     * same request log and stores that the app writes to.
     */
    private final TestData data = new TestData();
    private final Backend backend = data.backend;
    private long me;
    private long other;

    @Before
    public void setUp() throws Exception {
        // Both users exist before the sign-in, so places seeded for `other` are ones the signed-in
        // user does not own.
        me = data.user("Mona", "Host").getLong("id");
        other = data.user("Olga", "Other").getLong("id");
        data.signIn(me);
    }

    /**
     * Returns whether the text is on screen by catching the IllegalStateException that driver.text
     * throws when it finds nothing. This lets tests assert absence, which a bare driver.text call
     * cannot do.
     */
    private static boolean shows(AppDriver driver, String text) {
        try {
            driver.text(text);
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * The location is set before the activity starts, so the picker's first venue query carries
     * these coordinates.
     */
    private AppDriver venuePicker(double lat, double lng) throws Exception {
        AppDriver.locate(lat, lng);
        return AppDriver.start(VenuePickerActivity.class);
    }

    /**
     * Starts with an empty ItemList under "stores", so no store begins checked and the returned
     * list holds only what a test taps.
     */
    private AppDriver storePicker() throws Exception {
        AppDriver.locate(30.05, 31.24);
        return AppDriver.start(new Intent(data.app, StorePickerActivity.class)
                .putExtra("stores", new ItemList<>(new ArrayList<Store>())));
    }

    /** Venues near the device (the user's own under My Places), deleting one's own, a tap picks. */
    @Test
    public void picksAVenueNearbyAndDeletesOwnOnes() throws Exception {
        // Against the device point 30.05,31.24, mine and near are about 0.01 degrees away and far
        // is 2 degrees north, so only far must be missing from the list.
        Events.Place mine = data.place(true, me, "Hall Mine", 30.06, 31.25);
        String near = data.place(true, other, "Hall Other", 30.04, 31.23).name;
        String far = data.place(true, other, "Hall Far", 32.05, 31.24).name;
        AppDriver driver = venuePicker(30.05, 31.24);
        Activity picker = driver.current();
        // The lat parameter is compared as the string "30.05", which also pins how the picker
        // formats the coordinate.
        assertEquals("30.05", backend.last("GET", "/venues").query.get("lat"));
        assertTrue(shows(driver, mine.name) && shows(driver, near));
        assertFalse(shows(driver, far));

        driver.click("facebook_menu");
        driver.longClick(driver.text(mine.name));
        driver.tap("Delete");
        // Deletion is checked three ways: the DELETE request was sent, the backend no longer
        // stores the venue, and the list no longer shows it.
        assertTrue(backend.last("DELETE", "/venues/" + mine.id) != null);
        assertFalse(backend.events.venues.containsKey(mine.id));
        assertFalse(shows(driver, mine.name));

        driver.tap(near);
        // The activity captured before the tap is used to read its result intent, which must carry
        // the tapped venue as the serializable "venue" extra.
        assertEquals(near, ((Venue) shadowOf(picker).getResultIntent().getSerializableExtra("venue")).getName());
    }

    /**
     * With location services off the picker asks for them: "Go Back" closes it, and turning them
     * on in the settings it opens lists the venues nearby.
     */
    @Test
    public void asksForLocationServicesWhenTheyAreOff() throws Exception {
        // Location mode is turned off in the secure settings before the picker starts.
        Settings.Secure.putInt(data.app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        // Keeps the last venue query made before the picker opens, so the later assertSame proves
        // that no new one was recorded while location was off.
        Backend.Call lastGet = backend.last("GET", "/venues");
        AppDriver driver = AppDriver.start(VenuePickerActivity.class);
        Activity picker = driver.current();
        driver.text("Shebang needs to access your current location.");
        driver.tap("Go Back");
        assertTrue(picker.isFinishing());
        assertSame(lastGet, backend.last("GET", "/venues"));

        // The venue is seeded only after the first picker has closed, and a new picker is started
        // to reach the settings button.
        String near = data.place(true, other, "Hall Near", 30.04, 31.23).name;
        driver = AppDriver.start(VenuePickerActivity.class);
        driver.tap("Open Location Settings");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, driver.outsideIntent().getAction());
        // Location is switched on and a position set before the answer, so the picker finds
        // location available on its return and queries venues at 30.05.
        Settings.Secure.putInt(data.app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        AppDriver.locate(30.05, 31.24);
        driver.answer(null, false);
        assertEquals("30.05", backend.last("GET", "/venues").query.get("lat"));
        driver.text(near);
    }

    /**
     * A photo, and a point tapped on the expanded map, which gets the address of the venue
     * there; the new venue is listed.
     */
    @Test
    public void addsAVenueWithTheAddressOfItsPoint() throws Exception {
        // Old Mill lies 0.0001 degrees from the device point on each axis, and the address field
        // must take its address after the long press on the map.
        Events.Place mill = data.place(true, other, "Old Mill", 30.0501, 31.2401);
        AppDriver driver = venuePicker(30.05, 31.24);
        driver.click("add");
        driver.click("venue_iv");
        driver.answer(driver.picture(), true);
        // nextId makes the name unique, so shows(name) cannot match another venue.
        String name = "Lotus Hall" + backend.nextId();
        driver.type("venue_name", name);
        driver.type("venue_hall", "B");
        driver.click("map");
        driver.longClick("map");
        assertEquals(mill.address, driver.textOf("venue_address"));
        driver.menu("create");

        Backend.Call post = backend.last("POST", "/venues");
        assertEquals(name, post.field("venue[name]"));
        assertEquals("B", post.field("venue[hall]"));
        // A non-empty image part ties the picture answered at the photo step to the multipart
        // upload.
        assertTrue(post.parts().get("venue[image]").bytes.length > 0);
        // The 1e-6 tolerance is tighter than Old Mill's 0.0001 offset. The venue must therefore be
        // posted at 30.05, not at the 30.0501 of the venue whose address it took.
        assertEquals(30.05, Double.parseDouble(post.field("venue[latitude]")), 1e-6);
        assertTrue(driver.current() instanceof VenuePickerActivity);
        assertTrue(shows(driver, name));
    }

    /** A venue needs a name, a point on the map and an address, which a point with no venue near doesn't give. */
    @Test
    public void refusesAVenueWithoutNameAddressOrPoint() throws Exception {
        // As in the location test, the earlier POST is kept so that assertSame at the end proves
        // none of the three attempts sent one.
        Backend.Call lastPost = backend.last("POST", "/venues");
        // No venue is seeded near 10,10, so the point picked on the map gives no address.
        AppDriver driver = venuePicker(10.0, 10.0);
        driver.click("add");
        // The checks run in order: name, then map point, then address. Each fix below exposes the
        // next toast, and an address typed by hand does not pass the map-point check.
        driver.menu("create");
        assertEquals("Please provide a name...", ShadowToast.getTextOfLatestToast());
        driver.type("venue_name", "Lone Hall");
        driver.type("venue_address", "Somewhere");
        driver.menu("create");
        assertEquals("Please choose location on map...", ShadowToast.getTextOfLatestToast());
        // The field is cleared before the long press, so the empty address after it shows that
        // this point filled nothing in.
        driver.type("venue_address", "");
        driver.click("map");
        driver.longClick("map");
        driver.menu("create");
        assertEquals("Please provide an address...", ShadowToast.getTextOfLatestToast());
        assertSame(lastPost, backend.last("POST", "/venues"));
    }

    /** Stores are checked and returned by Done; one's own can be deleted. */
    @Test
    public void picksStoresAndDeletesOwnOnes() throws Exception {
        Events.Place mine = data.place(false, me, "Shop Mine", 0, 0);
        String others = data.place(false, other, "Shop Other", 0, 0).name;
        AppDriver driver = storePicker();
        Activity picker = driver.current();
        driver.longClick(driver.text(mine.name));
        driver.tap("Delete");
        assertFalse(backend.events.stores.containsKey(mine.id));
        assertFalse(shows(driver, mine.name));
        // The picker started with nothing checked, so after this single tap, Done must return
        // exactly this one store.
        driver.tap(others);
        driver.click("done");

        List<?> stores = ((ItemList<?>) shadowOf(picker).getResultIntent().getSerializableExtra("stores")).getItems();
        assertEquals(1, stores.size());
        assertEquals(others, ((Store) stores.get(0)).getName());
    }

    /** A store needs a name; the new one is sent as flat JSON and listed under My Stores. */
    @Test
    public void addsAStore() throws Exception {
        AppDriver driver = storePicker();
        driver.click("add");
        // An empty form is refused with a toast before anything is posted.
        driver.menu("create");
        assertEquals("Please provide store name...", ShadowToast.getTextOfLatestToast());
        String name = "Card Corner" + backend.nextId();
        driver.type("create_store_name", name);
        driver.type("create_store_address", "7 Long Rd");
        driver.menu("create");

        // Name and address are read at the top level of the JSON body, and store_url must be
        // absent when no URL was typed.
        JSONObject body = backend.last("POST", "/stores").json();
        assertEquals(name, body.getString("name"));
        assertEquals("7 Long Rd", body.getString("address"));
        assertFalse(body.has("store_url"));
        assertTrue(driver.current() instanceof StorePickerActivity);
        assertTrue(shows(driver, name));
    }
}
