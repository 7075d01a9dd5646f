package com.dalderel.shebang.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import backend.Backend;
import backend.Events;

import com.capricorn.ArcMenu;
import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.PhoneBook;
import com.dalderel.shebang.dialogs.SuperDialog;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The event page: what owners and guests see and change there, through the app's screens and the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {
    private static final long DAY = 24L * 3600 * 1000;
    private Backend backend;
    private Application app;
    private long owner;
    private long guest;
    private Events.Event party;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        owner = user("Ann", "Owner", "female");
        guest = user("Gil", "Guest", "male");
        Events.Place hall = place(backend.events.venues, "Old Hall");
        party = backend.events.newEvent(owner);
        party.owners.add(owner);
        party.name = "Ana & Bo";
        party.eventType = "wedding";
        party.templateId = 4;
        party.dressCode = "formal";
        party.invitationCode = "AB12CD";
        party.venueId = hall.id;
        party.startsAt = new Date(System.currentTimeMillis() + 5 * DAY);
        party.rsvp.put(guest, "going");
        backend.events.addFeedItem("private_event_added", party, owner, null, null, 0, null);
    }

    /** J19: a guest sees the header, the feed and the arc menu, but no owner's menu item. */
    @Test
    public void guestSeesTheEventPage() throws Exception {
        comment(guest, "Can't wait");

        AppDriver driver = open(guest);

        assertEquals("Ana & Bo", text(driver, "invitation_event_black_header"));
        assertEquals("Old Hall", text(driver, "invitations_text"));
        assertEquals("formal", text(driver, "dress_code_text"));
        assertEquals("1", text(driver, "number_of_invited_text"));
        assertEquals("Invitation Code: AB12CD", text(driver, "invitation_code"));
        assertEquals("Can't wait", text(driver, "comment_in_comment_bubble_tv"));
        assertEquals(View.VISIBLE, driver.view("arc_menu_2").getVisibility());
        assertEquals(3, ((ArcMenu) driver.view("arc_menu_2")).getChildCount() - 1);
        assertTrue(driver.root() == driver.current().getWindow().getDecorView());
        assertFalse(driver.current().findViewById(com.dalderel.shebang.R.id.cancel) != null);

        driver.click("invitation_code_wrapper");
        assertEquals("AB12CD", ((android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** J23: the owner picks a new date and time; guests see it marked as changed. */
    @Test
    public void ownerChangesDateAndTime() throws Exception {
        AppDriver driver = open(owner);

        driver.click("event_date");
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2031, Calendar.MARCH, 14);
        press(driver, date, DialogInterface.BUTTON_POSITIVE);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(18, 30);
        press(driver, time, DialogInterface.BUTTON_POSITIVE);

        assertEquals("Date and Time Updated Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("14 Mar. 2031", text(driver, "event_date"));
        Calendar sent = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        sent.setTime(party.startsAt);
        assertEquals(List.of(2031, Calendar.MARCH, 14, 18, 30), List.of(sent.get(Calendar.YEAR), sent.get(Calendar.MONTH),
                sent.get(Calendar.DAY_OF_MONTH), sent.get(Calendar.HOUR_OF_DAY), sent.get(Calendar.MINUTE)));
        JSONObject item = lastItem();
        assertEquals("private_event_updated", item.getString("feed_item_type"));
        assertEquals("2031-03-14T18:30:00.000+0000", item.getJSONObject("extras").getJSONObject("updates").getJSONArray("starts_at").get(1));
        assertTrue(Event.fromJson(backend.events.eventJson(party, guest)).isDateChanged());
    }

    /** J24: a guest sees the venue with its map; only an https link opens the browser. */
    @Test
    public void guestSeesTheVenue() throws Exception {
        AppDriver driver = open(guest);

        driver.click("invitations_text");

        assertTrue(driver.current() instanceof VenueDisplayActivity);
        assertEquals("Old Hall", text(driver, "venue_name_tv"));
        assertEquals("1 Main St", text(driver, "venue_info_tv"));
        assertEquals("Reach us at: https://old-hall.example", text(driver, "venue_website_tv"));
        assertTrue(((VenueDisplayActivity) driver.current()).googleMap != null);
        driver.click("venue_website_tv");
        assertEquals("https://old-hall.example", driver.outsideIntent().getDataString());
    }

    /** J24: the owner picks another venue; the feed tells of the change. */
    @Test
    public void ownerChangesTheVenue() throws Exception {
        Events.Place hall = place(backend.events.venues, "New Hall");
        hall.latitude = 30.01;
        hall.longitude = 31.01;
        AppDriver driver = open(owner);
        locate(driver);

        driver.click("invitations_text");
        driver.tap("New Hall");

        assertEquals("Venue Updated Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(hall.id, (long) party.venueId);
        assertEquals("New Hall", text(driver, "invitations_text"));
        assertEquals("Venue has been changed", text(driver, "change_text"));
    }

    /** J25: the owner picks a dress code, or writes one of their own. */
    @Test
    public void ownerChangesDressCode() throws Exception {
        AppDriver driver = open(owner);

        driver.click("dress_code_text");
        driver.tap("Casual");
        assertEquals("Dress Code updated successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("casual", text(driver, "dress_code_text"));
        assertEquals("casual", party.dressCode);

        driver.click("dress_code_text");
        driver.tap("Other");
        EditText other = edit(driver);
        other.setText("Pyjamas");
        other.onEditorAction(other.getImeOptions());
        driver.settle();
        assertEquals("Pyjamas", text(driver, "dress_code_text"));
        assertEquals("other", party.dressCode);
        assertEquals("Pyjamas", party.otherDressCode);
    }

    /** J26: a guest sees the event's stores by their first letters, or that there are none. */
    @Test
    public void guestSeesTheStores() throws Exception {
        party.storeIds.add(place(backend.events.stores, "Zara").id);
        party.storeIds.add(place(backend.events.stores, "Amazon").id);
        party.storeIds.add(place(backend.events.stores, "Argos").id);
        AppDriver driver = open(guest);

        driver.click("gift_list_text");

        ExpandableListAdapter stores = ((ExpandableListView) driver.view("expandable_list")).getExpandableListAdapter();
        List<String> shown = new ArrayList<>();
        for (int group = 0; group < stores.getGroupCount(); group++) {
            for (int child = 0; child < stores.getChildrenCount(group); child++) {
                shown.add(stores.getGroup(group) + " " + ((com.dalderel.shebang.model.Store) stores.getChild(group, child)).getName());
            }
        }
        assertEquals(List.of("A Amazon", "A Argos", "Z Zara"), shown);
        assertEquals(View.GONE, driver.current().findViewById(com.dalderel.shebang.R.id.empty_text_view).getVisibility());

        party.storeIds.clear();
        AppDriver none = open(guest);
        none.click("gift_list_text");
        assertEquals(View.VISIBLE, none.view("empty_text_view").getVisibility());
    }

    /** J26: the owner picks the stores, all sent in one change, and later clears them. */
    @Test
    public void ownerPicksAndClearsStores() throws Exception {
        long bazaar = place(backend.events.stores, "Bazaar").id;
        long cellar = place(backend.events.stores, "Cellar").id;
        AppDriver driver = open(owner);
        locate(driver);

        driver.click("gift_list_text");
        driver.tap("Bazaar");
        driver.tap("Cellar");
        driver.click("done");
        assertEquals("Stores Updated Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(bazaar, cellar), party.storeIds);

        driver.click("gift_list_text");
        driver.tap("Bazaar");
        driver.tap("Cellar");
        driver.click("done");
        assertEquals("Stores Cleared Successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(party.storeIds.isEmpty());
    }

    /** J27: a guest sees who else is invited. */
    @Test
    public void guestSeesTheGuestList() throws Exception {
        long other = user("Hal", "Friend", "male");
        party.rsvp.put(other, "pending");
        AppDriver driver = open(guest);

        driver.click("guests_text");

        ExpandableListAdapter guests = ((ExpandableListView) driver.view("expandable_list")).getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        for (int group = 0; group < guests.getGroupCount(); group++) {
            for (int child = 0; child < guests.getChildrenCount(group); child++) {
                names.add(((User) guests.getChild(group, child)).getDisplayName());
            }
        }
        assertEquals(List.of("Gil Guest", "Hal Friend"), names);
    }

    /** J27: the owner invites a friend and two phone contacts, then texts and mails the contacts. */
    @Test
    public void ownerInvitesGuestsAndSendsInvitations() throws Exception {
        long hal = user("Hal", "Friend", "male");
        backend.befriend(owner, hal);
        PhoneBook.install();
        PhoneBook.add("Mum", "+201000000001");
        PhoneBook.add("Aunt Em", "em@example.test");
        AppDriver driver = open(owner);

        driver.click("guests_text");
        driver.click("first_list_header");
        driver.tap("Hal Friend");
        driver.click("second_list_header");
        driver.tap("Mum");
        driver.tap("Aunt Em");
        driver.menu("done");
        assertEquals("Guests Invited Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("pending", party.rsvp.get(hal));
        assertEquals("+201000000001", party.mobileGuests.get(0).getString("mobile_number"));
        assertEquals("3", text(driver, "number_of_invited_text"));

        driver.tap("Ok");
        Intent sms = driver.outsideIntent();
        assertEquals("smsto:+201000000001", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("at Old Hall,\nInvitation Code: AB12CD"));
        driver.answer(null, true);
        driver.tap("Ok");
        Intent email = driver.outsideIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"em@example.test"}, email.getStringArrayExtra(Intent.EXTRA_BCC));
        assertEquals("Join us at Ana & Bo", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** J28: the owner appoints a male guest best man, then unpicks him, which clears the list. */
    @Test
    public void ownerAppointsAndClearsSpecialGuests() throws Exception {
        AppDriver driver = open(owner);

        arc(driver, 3);
        driver.click("first_list_header");
        driver.tap("Gil Guest");
        driver.menu("done");
        assertEquals("Bride's Maid and Best Men assigned successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("best_man", party.specialGuests.get(guest));
        assertEquals("special_guest_added", lastItem().getString("feed_item_type"));

        arc(driver, 3);
        driver.click("first_list_header");
        driver.tap("Gil Guest");
        driver.menu("done");
        assertEquals("Special Guests Cleared Successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(party.specialGuests.isEmpty());
    }

    /** J31: checking in works on the event's day only; the others hear of it. */
    @Test
    public void checkInOnlyOnTheDay() throws Exception {
        AppDriver early = open(guest);
        arc(early, 1);
        assertTrue(early.current() instanceof SuperDialog);
        assertEquals("You can only check-in on the day of the event", text(early, "message"));
        assertTrue(party.checkIns.isEmpty());

        party.startsAt = new Date();
        AppDriver driver = open(guest);
        arc(driver, 1);
        driver.tap("Check In");

        assertEquals("Checked In successfully to event!", ShadowToast.getTextOfLatestToast());
        assertTrue(party.checkIns.contains(guest));
        assertEquals("user_checked_in", lastItem().getString("feed_item_type"));
        assertEquals(owner, backend.events.notifications.get(backend.events.notifications.size() - 1).getLong("user_id"));
    }

    /** J32: a guest's comment is posted and shown first under the header. */
    @Test
    public void guestComments() throws Exception {
        AppDriver driver = open(guest);

        arc(driver, 2);
        edit(driver).setText("What a party");
        driver.tap("Ok");

        assertEquals("Comment posted successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("What a party", text(driver, "comment_in_comment_bubble_tv"));
        assertEquals("comment_added", lastItem().getString("feed_item_type"));
    }

    /** J33: the owner cancels the event after confirming; the page closes and guests are told. */
    @Test
    public void ownerCancelsTheEvent() throws Exception {
        AppDriver driver = open(owner);

        driver.menu("cancel");
        driver.click("ok");

        assertNull(driver.current());
        assertFalse(backend.events.events.containsKey(party.id));
        JSONObject notice = backend.events.notifications.get(backend.events.notifications.size() - 1);
        assertEquals(guest, notice.getLong("user_id"));
        assertEquals("event_canceled", notice.getString("notification_type"));
    }

    /** J34: the owner sees the pending requests, accepts one and rejects the other. */
    @Test
    public void ownerHandlesJoinRequests() throws Exception {
        long ivy = user("Ivy", "Asker", "female");
        long jon = user("Jon", "Asker", "male");
        joinRequest(ivy);
        joinRequest(jon);
        AppDriver driver = open(owner);
        assertEquals("2", text(driver, "number_of_join_requests"));

        driver.click("number_join_requests_wraper");
        assertTrue(driver.current() instanceof JoinsRequestsActivity);
        assertEquals(List.of("Ivy Asker has requested to join your event", "Jon Asker has requested to join your event"), rows(driver));

        driver.click(driver.text("Ivy Asker has requested to join your event"));
        driver.tap("ok");
        assertEquals("Join Request Accepted successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("pending", party.rsvp.get(ivy));
        assertEquals(List.of("Jon Asker has requested to join your event"), rows(driver));

        driver.click(driver.text("Jon Asker has requested to join your event"));
        driver.tap("cancel");
        assertEquals("Join Request Rejected successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(party.rsvp.containsKey(jon));
        assertTrue(rows(driver).isEmpty());
    }

    /** The menu's refresh shows what others did since the page opened. */
    @Test
    public void refreshShowsWhatOthersDid() throws Exception {
        AppDriver driver = open(owner);
        comment(guest, "Just arrived");

        driver.menu("refresh");

        assertEquals("Just arrived", text(driver, "comment_in_comment_bubble_tv"));
    }

    /** Picked stores count as changed only when an id is new or their number differs. */
    @Test
    public void storesChangeOnlyByIdOrNumber() throws Exception {
        long zara = place(backend.events.stores, "Zara").id;
        long argos = place(backend.events.stores, "Argos").id;
        party.storeIds.add(zara);
        party.storeIds.add(argos);
        EventActivity page = (EventActivity) open(owner).current();

        assertFalse(page.hasStoresChanged(new JSONArray().put(argos).put(zara)));
        assertTrue(page.hasStoresChanged(new JSONArray().put(zara)));
        assertTrue(page.hasStoresChanged(new JSONArray().put(zara).put(argos + 100)));
    }

    /**
     * The feed comes in pages of 20, older ones as the list's end shows, until an empty page ends
     * it with the "no earlier items" row.
     */
    @Test
    public void feedPagesBackToTheFirstItem() throws Exception {
        for (int i = 1; i <= 24; i++) {
            comment(guest, "Comment " + i);
        }
        AppDriver driver = open(guest);
        EventActivity page = (EventActivity) driver.current();
        assertEquals(21, page.adapter.a());

        for (int i = 0; i < 3; i++) {
            page.superRecyclerView.getRecyclerView().scrollBy(0, 100000);
            driver.settle();
        }

        assertEquals(1 + 25 + 1, page.adapter.a());
        assertEquals("Comment 24", page.adapter.getItem(0).getComment().getContent());
        assertNull(page.adapter.getItem(25));
        assertFalse(page.hasMoreItems);
        assertEquals(String.valueOf(page.adapter.getItem(24).getId()), backend.last("GET", "/events/" + party.id + "/feed").query.get("before"));
    }

    /** Only owners change an event: the stand-in refuses a guest's change and the app says so. */
    @Test
    public void guestCannotChangeTheEvent() throws Exception {
        AppDriver driver = open(guest);
        EventActivity page = (EventActivity) driver.current();

        new DressCodeUpdateTask(page, page, party.id, "casual", "Dress Code updated successfully!", false).execute();
        driver.settle();

        assertEquals("formal", party.dressCode);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Only the event's owners can do this."));
    }

    private long user(String first, String last, String gender) throws Exception {
        long id = backend.nextId();
        backend.users.put(id, new JSONObject().put("id", id).put("first_name", first).put("last_name", last)
                .put("name", first + " " + last).put("gender", gender).put("email", "u" + id + "@example.test")
                .put("auth_token", "token" + id));
        return id;
    }

    private Events.Place place(java.util.Map<Long, Events.Place> places, String name) {
        Events.Place place = backend.events.newPlace(places, owner);
        place.name = name;
        place.address = "1 Main St";
        place.url = "https://" + name.toLowerCase().replace(' ', '-') + ".example";
        return place;
    }

    private void comment(long author, String text) throws Exception {
        JSONObject comment = new JSONObject().put("id", backend.nextId()).put("event_id", party.id)
                .put("commentor_id", author).put("content", text);
        backend.events.comments.put(comment.getLong("id"), comment);
        backend.events.addFeedItem("comment_added", party, author, null, "comment_id", comment.getLong("id"), null);
    }

    private void joinRequest(long requester) throws Exception {
        JSONObject request = new JSONObject().put("id", backend.nextId()).put("event_id", party.id).put("requester_id", requester);
        backend.events.joinRequests.put(request.getLong("id"), request);
    }

    private AppDriver open(long viewer) throws Exception {
        User.saveCurrent(app, backend.users.get(viewer));
        return AppDriver.start(new Intent(app, EventActivity.class)
                .putExtra("event", Event.fromJson(backend.events.eventJson(party, viewer))));
    }

    /** The device is near the places, and the app may know it. */
    private void locate(AppDriver driver) throws Exception {
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(30);
        here.setLongitude(31);
        here.setTime(System.currentTimeMillis());
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(here);
        driver.settle();
    }

    private JSONObject lastItem() {
        return backend.events.feedItems.get(backend.events.feedItems.size() - 1);
    }

    /** Clicks bubble n of the arc menu (0 photo, 1 check-in, 2 comment, 3 appoint). */
    private static void arc(AppDriver driver, int n) throws Exception {
        driver.tap("+");
        driver.click(((ViewGroup) driver.view("arc_menu_2")).getChildAt(n + 1));
    }

    private static void press(AppDriver driver, Dialog dialog, int button) throws Exception {
        ((android.app.AlertDialog) dialog).getButton(button).performClick();
        driver.settle();
    }

    private static String text(AppDriver driver, String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    private static EditText edit(AppDriver driver) {
        return (EditText) find(driver.root());
    }

    /** The first text field shown in the view. */
    private static View find(View view) {
        if (view instanceof EditText && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the join-request rows. */
    private static List<String> rows(AppDriver driver) {
        ViewGroup list = ((com.malinskiy.superrecyclerview.SuperRecyclerView) driver.view("list")).getRecyclerView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(com.dalderel.shebang.R.id.notification_event_date)).getText().toString());
        }
        return rows;
    }
}
