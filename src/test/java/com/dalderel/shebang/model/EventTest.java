/*
 * Parses event replies with Event.fromJson and Event.fromJsonArray and checks the fields that the
 * screens read. REPLY is one wrapped event with a nested venue, cover photo, stores, owners and
 * guests, including malformed guest entries. The second test builds minimal events to show how a
 * value of the wrong type is handled.
 */
package com.dalderel.shebang.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventTest {

    /**
     * The guests array holds one valid entry, one without the "guest" wrapper and one whose id is
     * a string. special_guests is empty, and the cover image url is a relative path.
     */
    private static final String REPLY = "{\"event\":{\"id\":12,\"name\":\"Ana & Bo\",\"event_type\":\"wedding\","
            + "\"starts_at\":\"2016-06-01T18:30:00.000+0000\",\"invitation_code\":\"AB12CD\",\"template_id\":4,"
            + "\"dress_code\":\"formal\",\"rsvp\":\"going\",\"owned_by_current_user\":true,\"attending_count\":3,"
            + "\"cover_photo\":{\"id\":5,\"cover_photo\":true,\"image\":{\"original\":{\"url\":\"/uploads/c.jpg\",\"width\":640,\"height\":276}}},"
            + "\"venue\":{\"id\":3,\"name\":\"Old Hall\",\"hall\":\"Blue room\",\"address\":\"1 Nile St\"},"
            + "\"stores\":[{\"store\":{\"id\":8,\"name\":\"Gifts\"}}],"
            + "\"owners\":[{\"owner\":{\"id\":7,\"first_name\":\"Ana\",\"last_name\":\"Lee\",\"gender\":\"female\"}},"
            + "{\"owner\":{\"id\":9,\"first_name\":\"Bo\",\"last_name\":\"Kim\"}}],"
            + "\"guests\":[{\"guest\":{\"id\":11,\"first_name\":\"Cy\"}},{\"no_wrapper\":{}},{\"guest\":{\"id\":\"x\"}}],"
            + "\"special_guests\":[]}}";

    /** An event reply as the screens read it: owners, guests, venue, cover photo and date. */
    @Test
    public void readsEventReply() throws Exception {
        Event event = Event.fromJson(new JSONObject(REPLY).getJSONObject("event"));

        assertEquals(12, event.getId());
        assertEquals("Ana & Bo", event.getName());
        assertTrue(event.isOwnedByCurrentUser());
        assertEquals(2, event.getOwners().size());
        assertEquals("Ana Lee", event.getOwners().get(0).getDisplayName());
        assertEquals("female", event.getOwners().get(0).getGender());
        // the element without its wrapper and the one whose id is no number are left out
        assertEquals(1, event.getGuests().size());
        assertEquals(11, event.getGuests().get(0).getId());
        assertEquals("Old Hall", event.getVenue().getName());
        assertEquals("Blue room", event.getVenue().getHall());
        // The relative upload path comes back prefixed with the service host, so image URLs
        // resolve against the API base.
        assertEquals("http://api.events-service.example/uploads/c.jpg", event.getCoverPhoto().getImage().getUrl());
        assertEquals(276, event.getCoverPhoto().getImage().getHeight());
        assertEquals("Gifts", event.getStores().get(0).getName());
        Calendar startsAt = event.getStartsAt();
        // starts_at carries a +0000 offset, so the calendar is moved to UTC before the hour is
        // read; in another zone HOUR_OF_DAY need not be 18.
        startsAt.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(18, startsAt.get(Calendar.HOUR_OF_DAY));
        assertEquals(Calendar.JUNE, startsAt.get(Calendar.MONTH));
        // The reply has no field that disables invitations, so the flag must default to false.
        assertFalse(event.isInvitationsDisabled());
    }

    /** A value of the wrong type drops the whole event; a list skips it and keeps the others. */
    @Test
    public void wrongTypeDropsTheEvent() throws Exception {
        // attending_count holds a string where a number is expected, which makes fromJson return
        // null.
        JSONObject bad = new JSONObject().put("id", 1).put("attending_count", "many");
        assertNull(Event.fromJson(bad));
        JSONArray list = new JSONArray().put(new JSONObject().put("event", bad))
                .put(new JSONObject().put("event", new JSONObject().put("id", 2)));
        assertEquals(1, Event.fromJsonArray(list).size());
        // The kept event holds only an id, so its absent template_id must read as -1.
        assertEquals(-1, Event.fromJsonArray(list).get(0).getTemplateId());
    }
}
