/*
 * Robolectric tests that drive EventCreateActivity through AppDriver, using a TestData backend and
 * PhoneBook contacts. Each test signs in a fresh host and fills the form one section at a time,
 * clicking each section's header before using its picker. It then checks the fields of the
 * recorded POST /events, the event stored in data.events, toasts, and the SMS and e-mail intents
 * that leave the app. Publishing needs a tap on the dialog's "Publish" button before the backend
 * call exists to be read.
 */
package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.Backend;
import backend.Events;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.PhoneBook;
import com.dalderel.shebang.TestData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Creating an event: the form with its pickers (owner, venue, dress code, stores, invitation,
 * guests, cover photo), publishing it, and the SMS and e-mail invitations that follow.
 */
@RunWith(RobolectricTestRunner.class)
public class EventCreateActivityTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own TestData,
     * backend, users and events.
     */
    private final TestData data = new TestData();
    private JSONObject me;

    @Before
    public void setUp() throws Exception {
        // The contacts book is installed before signing in, and before any test adds entries with
        // PhoneBook.add.
        PhoneBook.install();
        me = data.user("Mona", "Host");
        data.signIn(me);
    }

    /**
     * Every section filled through its picker, published with a fresh invitation code (201),
     * the SMS to the phone guest, the e-mail to the e-mail guest, then the created event opened.
     */
    @Test
    public void createsAnEventAndSendsItsInvitations() throws Exception {
        JSONObject friend = data.user("Farid", "Friend");
        // Making Farid a friend is what puts him in the guest picker's first list, tapped further
        // down.
        data.backend.befriend(me.getLong("id"), friend.getLong("id"));
        // The boolean is true for the place picked as venue and false for the place picked as
        // store, matching the picker each is tapped in.
        Events.Place venue = data.place(true, me.getLong("id"), "Nile Hall", 30.04, 31.23);
        Events.Place store = data.place(false, friend.getLong("id"), "Gift Shop", 30.04, 31.23);
        PhoneBook.add("Sara Phone", "+15550101");
        PhoneBook.add("Omar Mail", "omar@mail.test");
        AppDriver driver = AppDriver.start(EventCreateActivity.class);

        driver.click("event_name_header");
        driver.type("create_event_name_et", "Beach Party");
        ((EditText) driver.view("create_event_name_et")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        driver.click("event_type_header");
        driver.click("event_type_bachelor_party");
        driver.click("event_date");
        // The two OK taps accept the dialogs opened by event_date in turn; without them publishing
        // stops at "Please choose Date and Time...".
        driver.tap("OK");
        driver.tap("OK");
        // The device is placed at 30.05, 31.24, close to the venue's 30.04, 31.23, before the
        // venue list opens.
        AppDriver.locate(30.05, 31.24);
        driver.click("invitations_text");
        driver.tap(venue.name);
        driver.click("dress_code_text");
        driver.tap("Formal");
        AppDriver.locate(30.05, 31.24);
        driver.click("gift_list_text");
        driver.tap(store.name);
        // The store picker is closed with "done" after Gift Shop is tapped.
        driver.click("done");
        driver.click("invitation_text");
        // The vp2 page is the one that yields the "floral" label and template_id 4 asserted below.
        driver.click("vp2_header_tv");
        driver.menu("preview_menu_button");
        // One friend from the first list plus two contacts from the second list give the "3
        // Guests" label.
        driver.click("guests_text");
        driver.click("first_list_header");
        driver.tap(friend.getString("name"));
        driver.click("second_list_header");
        driver.tap("Sara Phone");
        driver.tap("Omar Mail");
        driver.menu("done");
        driver.click("event_image_header");
        driver.click("event_camera");
        // The camera answers with a picture, which later arrives as the non-empty cover_photo
        // image part.
        driver.answer(driver.picture(), true);
        assertEquals("Beach Party", driver.textOf("create_event_name_final_tv"));
        assertEquals("Formal", driver.textOf("dress_code_text"));
        assertEquals("floral", driver.textOf("invitation_text"));
        assertEquals("3 Guests", driver.textOf("guests_text"));

        driver.click("publish_event");
        driver.tap("Publish");
        Backend.Call post = data.backend.last("POST", "/events");
        String code = post.field("event[invitation_code]");
        // The invitation code has six characters; the same code must reach the stored event and
        // the SMS body.
        assertEquals(6, code.length());
        assertEquals("bachelor_party", post.field("event[event_type]"));
        assertEquals("formal", post.field("event[dress_code]"));
        assertEquals("4", post.field("event[template_id]"));
        // Guests keep their tap order: index 0 is the friend sent by id, index 1 the phone contact
        // sent by number, and index 2, the e-mail contact, carries no first_name.
        assertEquals(friend.getString("id"), post.field("event[guests_attributes][0][id]"));
        assertEquals("+15550101", post.field("event[guests_attributes][1][mobile_number]"));
        assertNull(post.field("event[guests_attributes][2][first_name]"));
        assertEquals(me.getString("id"), post.field("event[owners_attributes][0][id]"));
        assertEquals(String.valueOf(venue.id), post.field("event[venue_id]"));
        assertEquals(String.valueOf(store.id), post.field("event[store_ids_attributes][0]"));
        assertTrue(post.parts().get("event[cover_photo_attributes][image]").bytes.length > 0);
        // This test creates only one event, so the loop leaves event pointing at it.
        Events.Event event = null;
        for (Events.Event created : data.events.events.values()) {
            event = created;
        }
        assertEquals(code, event.invitationCode);
        // The invited friend is stored with a "pending" RSVP.
        assertEquals("pending", event.rsvp.get(friend.getLong("id")));

        // The SMS step comes first and goes only to the phone guest's number.
        driver.tap("Send SMS");
        Intent sms = driver.outsideIntent();
        assertEquals("smsto:+15550101", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("Invitation Code: " + code));
        // Returning from the SMS app is what lets the e-mail question appear.
        driver.answer(null, true);
        driver.tap("Send E-mail");
        // The e-mail intent arrives wrapped in a chooser, so it is unpacked from EXTRA_INTENT; the
        // guest is addressed in BCC.
        Intent email = driver.outsideIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("omar@mail.test", email.getStringArrayExtra(Intent.EXTRA_BCC)[0]);
        assertEquals("Join us at Beach Party", email.getStringExtra(Intent.EXTRA_SUBJECT));
        driver.answer(null, true);
        // Once both messages are answered, the screen opens the event that was just created.
        assertTrue(driver.current() instanceof EventActivity);
        assertEquals(event.id, ((EventActivity) driver.current()).event.getId());
    }

    /** publishEvent reports the first missing field; weddings need a second owner. */
    @Test
    public void refusesToPublishAnIncompleteEvent() throws Exception {
        // The call saved here is compared by identity at the end, proving that no new invitation
        // code was fetched while every publish was refused.
        Backend.Call lastCode = data.backend.last("GET", "/events/invitation_code");
        AppDriver driver = AppDriver.start(EventCreateActivity.class);
        driver.click("publish_event");
        // The checks run in order: the name comes first, so an empty form fails on the name.
        assertEquals("Please fill the event name field...", ShadowToast.getTextOfLatestToast());
        driver.click("event_name_header");
        driver.type("create_event_name_et", "Big Day");
        driver.click("event_type_header");
        driver.click("event_type_wedding");
        driver.click("publish_event");
        // A wedding with only the signed-in host as owner is refused.
        assertEquals("The event must have two owners...", ShadowToast.getTextOfLatestToast());
        driver.click("event_type_header");
        // Switching to a bridal shower gets past the owner check, so the next missing field, the
        // date, is reported.
        driver.click("event_type_bridal_shower");
        driver.click("publish_event");
        assertEquals("Please choose Date and Time...", ShadowToast.getTextOfLatestToast());
        assertSame(lastCode, data.backend.last("GET", "/events/invitation_code"));
    }

    /**
     * With only e-mail guests the e-mail question comes at once (no SMS step), and skipping it
     * opens the event; a free-text dress code goes as "other".
     */
    @Test
    public void asksOnlyForTheEmailWhenNoGuestHasAPhoneNumber() throws Exception {
        Events.Place venue = data.place(true, me.getLong("id"), "Roof Top", 30.04, 31.23);
        PhoneBook.add("Omar Mail", "omar@mail.test");
        AppDriver driver = AppDriver.start(EventCreateActivity.class);
        // The create screen is kept so the test can confirm it is finishing once the event opens.
        EventCreateActivity screen = (EventCreateActivity) driver.current();
        driver.click("event_name_header");
        driver.type("create_event_name_et", "Shower");
        driver.click("event_type_header");
        driver.click("event_type_bridal_shower");
        driver.click("event_date");
        driver.tap("OK");
        driver.tap("OK");
        AppDriver.locate(30.04, 31.23);
        driver.click("invitations_text");
        driver.tap(venue.name);
        driver.click("dress_code_text");
        driver.tap("Other");
        // Choosing "Other" opens a text field; the free text is sent as other_dress_code next to
        // dress_code "other".
        EditText other = driver.field();
        other.setText("Pink hats");
        other.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Pending work is run so that the dress code is set before the next picker opens.
        driver.settle();
        driver.click("invitation_text");
        driver.click("vp4_header_tv");
        driver.menu("preview_menu_button");
        driver.click("guests_text");
        driver.click("second_list_header");
        driver.tap("Omar Mail");
        driver.menu("done");
        driver.click("publish_event");
        driver.tap("Publish");

        Backend.Call post = data.backend.last("POST", "/events");
        assertEquals("other", post.field("event[dress_code]"));
        assertEquals("Pink hats", post.field("event[other_dress_code]"));
        // The vp4 page gives template_id 13.
        assertEquals("13", post.field("event[template_id]"));
        // The only guest is the e-mail contact, at index 0, and it has no first_name.
        assertNull(post.field("event[guests_attributes][0][first_name]"));
        // The e-mail question appears straight after publishing because no guest has a phone
        // number.
        driver.text("Invite by E-mail");
        driver.tap("Skip");
        assertTrue(driver.current() instanceof EventActivity);
        assertTrue(screen.isFinishing());
    }
}
