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
import com.dalderel.shebang.TestData;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The event page: what owners and guests see and change there, through the app's screens and the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {
    private final TestData data = new TestData();
    private final Backend backend = data.backend;
    private final Application app = data.app;
    /**
     * Filled in by setUp; JUnit makes a new instance for each test, so no test sees another's
     * party object.
     */
    private long owner;
    private long guest;
    private Events.Place hall;
    private Events.Event party;

    @Before
    public void setUp() throws Exception {
        // Genders are set because appointing special guests uses them: the male guest becomes best
        // man in ownerAppointsAndClearsSpecialGuests.
        owner = data.user("Ann", "Owner").put("gender", "female").getLong("id");
        guest = data.user("Gil", "Guest").put("gender", "male").getLong("id");
        // A venue at 0, 0; ownerChangesTheVenue adds another near 30, 31 and puts the device's
        // location there.
        hall = data.place(true, owner, "Old Hall", 0, 0);
        // Five days ahead, so the first check-in attempt in checkInOnlyOnTheDay falls before the
        // day.
        party = data.event(owner, "Ana & Bo", 5);
        party.templateId = 4;
        party.venueId = hall.id;
        // The one going guest is why the page shows "1" invited in guestSeesTheEventPage.
        party.rsvp.put(guest, "going");
        // This item counts in the feed: with 24 comments it makes the 25 items of
        // feedPagesBackToTheFirstItem.
        backend.events.addFeedItem("private_event_added", party, owner, null, null, 0, null);
    }

    /** A guest sees the header, the feed and the arc menu, but no owner's menu item. */
    @Test
    public void guestSeesTheEventPage() throws Exception {
        // Posted before the page opens, so it comes in with the first feed page.
        data.comment(party, guest, "Can't wait");

        AppDriver driver = open(guest);

        assertEquals("Ana & Bo", driver.textOf("invitation_event_black_header"));
        assertEquals(hall.name, driver.textOf("invitations_text"));
        assertEquals("formal", driver.textOf("dress_code_text"));
        assertEquals("1", driver.textOf("number_of_invited_text"));
        assertEquals("Invitation Code: " + party.invitationCode, driver.textOf("invitation_code"));
        assertEquals("Can't wait", driver.textOf("comment_in_comment_bubble_tv"));
        assertEquals(View.VISIBLE, driver.view("arc_menu_2").getVisibility());
        // Child 0 of the arc menu is not a bubble, as arc's n + 1 shows; a guest gets three
        // bubbles.
        assertEquals(3, ((ArcMenu) driver.view("arc_menu_2")).getChildCount() - 1);
        assertTrue(driver.root() == driver.current().getWindow().getDecorView());
        // The owner's cancel item, used in ownerCancelsTheEvent, is not in a guest's page.
        assertFalse(driver.current().findViewById(com.dalderel.shebang.R.id.cancel) != null);

        // Clicking the wrapper copies the bare code, without the "Invitation Code: " label, as the
        // clipboard's first item.
        driver.click("invitation_code_wrapper");
        assertEquals(party.invitationCode, ((android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The owner picks a new date and time; guests see it marked as changed. */
    @Test
    public void ownerChangesDateAndTime() throws Exception {
        AppDriver driver = open(owner);

        driver.click("event_date");
        // Confirming the date opens the time dialog, so the latest dialog is fetched again after
        // each press.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2031, Calendar.MARCH, 14);
        press(driver, date, DialogInterface.BUTTON_POSITIVE);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(18, 30);
        press(driver, time, DialogInterface.BUTTON_POSITIVE);

        assertEquals("Date and Time Updated Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("14 Mar. 2031", driver.textOf("event_date"));
        // Read in UTC, the stored start must be 14 March 2031 at 18:30, the same moment as the
        // +0000 string in the feed item.
        Calendar sent = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        sent.setTime(party.startsAt);
        assertEquals(List.of(2031, Calendar.MARCH, 14, 18, 30), List.of(sent.get(Calendar.YEAR), sent.get(Calendar.MONTH),
                sent.get(Calendar.DAY_OF_MONTH), sent.get(Calendar.HOUR_OF_DAY), sent.get(Calendar.MINUTE)));
        JSONObject item = data.lastFeedItem();
        assertEquals("private_event_updated", item.getString("feed_item_type"));
        // Index 1 of the starts_at array holds the new start, as this check expects.
        assertEquals("2031-03-14T18:30:00.000+0000", item.getJSONObject("extras").getJSONObject("updates").getJSONArray("starts_at").get(1));
        // Read as the guest gets the event, so the change mark is what guests see.
        assertTrue(Event.fromJson(backend.events.eventJson(party, guest)).isDateChanged());
    }

    /** A guest sees the venue with its map; only an https link opens the browser. */
    @Test
    public void guestSeesTheVenue() throws Exception {
        AppDriver driver = open(guest);

        driver.click("invitations_text");

        // Clicking the venue name opens the venue screen with its details and a map.
        assertTrue(driver.current() instanceof VenueDisplayActivity);
        assertEquals(hall.name, driver.textOf("venue_name_tv"));
        assertEquals(hall.address, driver.textOf("venue_info_tv"));
        assertEquals("Reach us at: " + hall.url, driver.textOf("venue_website_tv"));
        assertTrue(((VenueDisplayActivity) driver.current()).googleMap != null);
        driver.click("venue_website_tv");
        // The intent sent out of the app carries the venue's https url as its data.
        assertEquals(hall.url, driver.outsideIntent().getDataString());
    }

    /** The owner picks another venue; the feed tells of the change. */
    @Test
    public void ownerChangesTheVenue() throws Exception {
        Events.Place newHall = data.place(true, owner, "New Hall", 30.01, 31.01);
        AppDriver driver = open(owner);
        // The location is set after the page opens but before the venue picker does, right next to
        // New Hall's 30.01, 31.01.
        AppDriver.locate(30, 31);

        driver.click("invitations_text");
        driver.tap(newHall.name);

        assertEquals("Venue Updated Successfully!", ShadowToast.getTextOfLatestToast());
        // venueId is cast so that assertEquals compares two long values.
        assertEquals(newHall.id, (long) party.venueId);
        assertEquals(newHall.name, driver.textOf("invitations_text"));
        assertEquals("Venue has been changed", driver.textOf("change_text"));
    }

    /** The owner picks a dress code, or writes one of their own. */
    @Test
    public void ownerChangesDressCode() throws Exception {
        AppDriver driver = open(owner);

        driver.click("dress_code_text");
        driver.tap("Casual");
        assertEquals("Dress Code updated successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("casual", driver.textOf("dress_code_text"));
        assertEquals("casual", party.dressCode);

        driver.click("dress_code_text");
        // Other opens a text field in place of a fixed choice.
        driver.tap("Other");
        EditText other = driver.field();
        other.setText("Pyjamas");
        // Firing the editor action with the field's own IME option submits it as the keyboard's
        // action key would; settle then runs what follows.
        other.onEditorAction(other.getImeOptions());
        driver.settle();
        assertEquals("Pyjamas", driver.textOf("dress_code_text"));
        // The stored code is "other" and the words go to otherDressCode, while the page shows the
        // words.
        assertEquals("other", party.dressCode);
        assertEquals("Pyjamas", party.otherDressCode);
    }

    /** A guest sees the event's stores by their first letters, or that there are none. */
    @Test
    public void guestSeesTheStores() throws Exception {
        // Added out of order to test the grouping: Amazon and Argos under A, Zara under Z. The id
        // suffixes on the names do not change the order, since "Am" sorts before "Ar".
        String zara = store("Zara").name;
        String amazon = store("Amazon").name;
        String argos = store("Argos").name;
        AppDriver driver = open(guest);

        driver.click("gift_list_text");

        ExpandableListAdapter stores = ((ExpandableListView) driver.view("expandable_list")).getExpandableListAdapter();
        List<String> shown = new ArrayList<>();
        for (int group = 0; group < stores.getGroupCount(); group++) {
            for (int child = 0; child < stores.getChildrenCount(group); child++) {
                shown.add(stores.getGroup(group) + " " + ((com.dalderel.shebang.model.Store) stores.getChild(group, child)).getName());
            }
        }
        assertEquals(List.of("A " + amazon, "A " + argos, "Z " + zara), shown);
        assertEquals(View.GONE, driver.current().findViewById(com.dalderel.shebang.R.id.empty_text_view).getVisibility());

        // With the list emptied, a newly opened page shows the empty text in place of groups.
        party.storeIds.clear();
        AppDriver none = open(guest);
        none.click("gift_list_text");
        assertEquals(View.VISIBLE, none.view("empty_text_view").getVisibility());
    }

    /** The owner picks the stores, all sent in one change, and later clears them. */
    @Test
    public void ownerPicksAndClearsStores() throws Exception {
        Events.Place bazaar = data.place(false, owner, "Bazaar", 0, 0);
        Events.Place cellar = data.place(false, owner, "Cellar", 0, 0);
        AppDriver driver = open(owner);
        // A location is set before the store picker opens, as for the venue picker.
        AppDriver.locate(30, 31);

        driver.click("gift_list_text");
        driver.tap(bazaar.name);
        driver.tap(cellar.name);
        // One done sends both picks, and storeIds keeps them in the order they were tapped.
        driver.click("done");
        assertEquals("Stores Updated Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(bazaar.id, cellar.id), party.storeIds);

        // Tapping both again unpicks them; done with nothing picked is reported as clearing the
        // stores.
        driver.click("gift_list_text");
        driver.tap(bazaar.name);
        driver.tap(cellar.name);
        driver.click("done");
        assertEquals("Stores Cleared Successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(party.storeIds.isEmpty());
    }

    /** A guest sees who else is invited. */
    @Test
    public void guestSeesTheGuestList() throws Exception {
        long other = data.user("Hal", "Friend").getLong("id");
        // A pending invitee is listed too, after the going guest.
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
        assertEquals(List.of(name(guest), name(other)), names);
    }

    /** The owner invites a friend and two phone contacts, then texts and mails the contacts. */
    @Test
    public void ownerInvitesGuestsAndSendsInvitations() throws Exception {
        long hal = data.user("Hal", "Friend").getLong("id");
        backend.befriend(owner, hal);
        // The phone book holds Mum's number and Aunt Em's e-mail address, both listed among the
        // contacts.
        PhoneBook.install();
        PhoneBook.add("Mum", "+201000000001");
        PhoneBook.add("Aunt Em", "em@example.test");
        AppDriver driver = open(owner);

        driver.click("guests_text");
        driver.click("first_list_header");
        driver.tap(name(hal));
        driver.click("second_list_header");
        driver.tap("Mum");
        driver.tap("Aunt Em");
        driver.menu("done");
        assertEquals("Guests Invited Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("pending", party.rsvp.get(hal));
        assertEquals("+201000000001", party.mobileGuests.get(0).getString("mobile_number"));
        assertEquals("3", driver.textOf("number_of_invited_text"));

        // The first Ok texts Mum: an smsto intent to her number, its body naming the venue and the
        // invitation code.
        driver.tap("Ok");
        Intent sms = driver.outsideIntent();
        assertEquals("smsto:+201000000001", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("at " + hall.name + ",\nInvitation Code: " + party.invitationCode));
        driver.answer(null, true);
        driver.tap("Ok");
        // The e-mail intent comes wrapped, so the inner one is read from EXTRA_INTENT; the contact
        // goes in Bcc.
        Intent email = driver.outsideIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"em@example.test"}, email.getStringArrayExtra(Intent.EXTRA_BCC));
        assertEquals("Join us at Ana & Bo", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** The owner appoints a male guest best man, then unpicks him, which clears the list. */
    @Test
    public void ownerAppointsAndClearsSpecialGuests() throws Exception {
        AppDriver driver = open(owner);

        // Bubble 3 opens the guest picker for appointing.
        arc(driver, 3);
        driver.click("first_list_header");
        driver.tap(name(guest));
        driver.menu("done");
        assertEquals("Bride's Maid and Best Men assigned successfully!", ShadowToast.getTextOfLatestToast());
        // specialGuests maps the guest's id to the role.
        assertEquals("best_man", party.specialGuests.get(guest));
        assertEquals("special_guest_added", data.lastFeedItem().getString("feed_item_type"));

        // Unpicking the only special guest and pressing done clears the list.
        arc(driver, 3);
        driver.click("first_list_header");
        driver.tap(name(guest));
        driver.menu("done");
        assertEquals("Special Guests Cleared Successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(party.specialGuests.isEmpty());
    }

    /** Checking in works on the event's day only; the others hear of it. */
    @Test
    public void checkInOnlyOnTheDay() throws Exception {
        // The party is five days ahead, so the check-in bubble shows a SuperDialog with the
        // refusal and stores nothing.
        AppDriver early = open(guest);
        arc(early, 1);
        assertTrue(early.current() instanceof SuperDialog);
        assertEquals("You can only check-in on the day of the event", early.textOf("message"));
        assertTrue(party.checkIns.isEmpty());

        // Moving the start to now puts the event on today; a new page is opened so it is built
        // from the new date.
        party.startsAt = new Date();
        AppDriver driver = open(guest);
        arc(driver, 1);
        driver.tap("Check In");

        assertEquals("Checked In successfully to event!", ShadowToast.getTextOfLatestToast());
        assertTrue(party.checkIns.contains(guest));
        assertEquals("user_checked_in", data.lastFeedItem().getString("feed_item_type"));
        // The owner hears of the check-in: the last notification goes to the owner's id.
        assertEquals(owner, data.lastNotification().getLong("user_id"));
    }

    /** A guest's comment is posted and shown first under the header. */
    @Test
    public void guestComments() throws Exception {
        AppDriver driver = open(guest);

        // Bubble 2 opens a text field; Ok posts what is typed there.
        arc(driver, 2);
        driver.field().setText("What a party");
        driver.tap("Ok");

        assertEquals("Comment posted successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("What a party", driver.textOf("comment_in_comment_bubble_tv"));
        assertEquals("comment_added", data.lastFeedItem().getString("feed_item_type"));
    }

    /** The owner cancels the event after confirming; the page closes and guests are told. */
    @Test
    public void ownerCancelsTheEvent() throws Exception {
        AppDriver driver = open(owner);

        driver.menu("cancel");
        driver.click("ok");

        // No current activity is left once the page closes.
        assertNull(driver.current());
        assertFalse(backend.events.events.containsKey(party.id));
        JSONObject notice = data.lastNotification();
        // The notice of the cancellation goes to the guest.
        assertEquals(guest, notice.getLong("user_id"));
        assertEquals("event_canceled", notice.getString("notification_type"));
    }

    /** The owner sees the pending requests, accepts one and rejects the other. */
    @Test
    public void ownerHandlesJoinRequests() throws Exception {
        long ivy = data.user("Ivy", "Asker").getLong("id");
        long jon = data.user("Jon", "Asker").getLong("id");
        // With a null action no notification is made; the requests are only stored.
        data.joinRequest(party, ivy, null);
        data.joinRequest(party, jon, null);
        AppDriver driver = open(owner);
        assertEquals("2", driver.textOf("number_of_join_requests"));

        driver.click("number_join_requests_wraper");
        assertTrue(driver.current() instanceof JoinsRequestsActivity);
        assertEquals(List.of(name(ivy) + " has requested to join your event", name(jon) + " has requested to join your event"), rows(driver));

        // Clicking a row offers a choice: ok accepts, making the asker a pending guest and
        // removing the row.
        driver.click(driver.text(name(ivy) + " has requested to join your event"));
        driver.tap("ok");
        assertEquals("Join Request Accepted successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("pending", party.rsvp.get(ivy));
        assertEquals(List.of(name(jon) + " has requested to join your event"), rows(driver));

        // Cancel rejects: the asker gets no rsvp and no rows remain.
        driver.click(driver.text(name(jon) + " has requested to join your event"));
        driver.tap("cancel");
        assertEquals("Join Request Rejected successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(party.rsvp.containsKey(jon));
        assertTrue(rows(driver).isEmpty());
    }

    /** The menu's refresh shows what others did since the page opened. */
    @Test
    public void refreshShowsWhatOthersDid() throws Exception {
        AppDriver driver = open(owner);
        // Posted after the page opened, so only the refresh can bring it in.
        data.comment(party, guest, "Just arrived");

        driver.menu("refresh");

        assertEquals("Just arrived", driver.textOf("comment_in_comment_bubble_tv"));
    }

    /** Picked stores count as changed only when an id is new or their number differs. */
    @Test
    public void storesChangeOnlyByIdOrNumber() throws Exception {
        long zara = store("Zara").id;
        long argos = store("Argos").id;
        EventActivity page = (EventActivity) open(owner).current();

        // Same ids in another order: unchanged. One id fewer: changed by number. argos + 100
        // differs from argos, so the count stays two while an id changes.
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
        // 24 comments plus setUp's creation item make 25 feed items.
        for (int i = 1; i <= 24; i++) {
            data.comment(party, guest, "Comment " + i);
        }
        AppDriver driver = open(guest);
        EventActivity page = (EventActivity) driver.current();
        // After the first load the adapter holds 21 rows, one more than a page of 20.
        assertEquals(21, page.adapter.getItemCount());

        // Three scrolls to the end: the second page brings the remaining 5 items (25 = 20 + 5),
        // and the third gets an empty page.
        for (int i = 0; i < 3; i++) {
            page.superRecyclerView.getRecyclerView().scrollBy(0, 100000);
            driver.settle();
        }

        // 25 feed items plus two rows that are not feed items; position 0 holds the newest comment
        // and position 25 has no item.
        assertEquals(1 + 25 + 1, page.adapter.getItemCount());
        assertEquals("Comment 24", page.adapter.getItem(0).getComment().getContent());
        assertNull(page.adapter.getItem(25));
        assertFalse(page.hasMoreItems);
        // The last page request's before is the id at position 24, the oldest item, which is
        // setUp's creation item.
        assertEquals(String.valueOf(page.adapter.getItem(24).getId()), backend.last("GET", "/events/" + party.id + "/feed").query.get("before"));
    }

    /**
     * Each call signs the viewer in and builds the intent from the event as that viewer gets it,
     * so a page opened after party changes shows the change.
     */
    private AppDriver open(long viewer) throws Exception {
        return data.open(EventActivity.class, party, viewer);
    }

    /**
     * The stored full name, which carries the id suffix added by TestData.user.
     */
    private String name(long user) throws Exception {
        return backend.users.get(user).getString("name");
    }

    /** A store the owner added, in the event's list. */
    private Events.Place store(String name) {
        // A store is a place made with venue false; adding its id to storeIds is what lists it for
        // the event.
        Events.Place store = data.place(false, owner, name, 0, 0);
        party.storeIds.add(store.id);
        return store;
    }

    /** Clicks bubble n of the arc menu (0 photo, 1 check-in, 2 comment, 3 appoint). */
    private static void arc(AppDriver driver, int n) throws Exception {
        // The + opens the arc menu; bubbles start at child 1, hence n + 1.
        driver.tap("+");
        driver.click(((ViewGroup) driver.view("arc_menu_2")).getChildAt(n + 1));
    }

    /**
     * Clicks the dialog's button directly, then settles so the next dialog or toast is in place.
     */
    private static void press(AppDriver driver, Dialog dialog, int button) throws Exception {
        ((android.app.AlertDialog) dialog).getButton(button).performClick();
        driver.settle();
    }

    /** The texts of the join-request rows. */
    private static List<String> rows(AppDriver driver) {
        // Reads only the RecyclerView's attached children, so just the rows that are laid out are
        // counted.
        ViewGroup list = ((com.malinskiy.superrecyclerview.SuperRecyclerView) driver.view("list")).getRecyclerView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(com.dalderel.shebang.R.id.notification_event_date)).getText().toString());
        }
        return rows;
    }
}
