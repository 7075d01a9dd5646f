/*
 * Holds one event parsed from the server's JSON, exposes it to screens, and sends the user to the
 * right screen for it. fromJson reads each key only when it is present and non-null, and hands
 * nested objects to the Store, User, Venue and Album parsers. fromJsonArray first unwraps each
 * list entry. Titles and labels are built from the event type when asked for. Two static helpers
 * keep a reminders array in the app's shared preferences: saveReminders writes it and
 * loadReminders takes it out once.
 */
package com.dalderel.shebang.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalderel.shebang.R;
import com.dalderel.shebang.activity.EventActivity;
import com.dalderel.shebang.activity.InvitationDisplayActivity;
import com.dalderel.shebang.utils.DateFormatter;
import com.dalderel.shebang.utils.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Event implements Serializable {
    long id;
    String name;
    String dressCode;
    String otherDressCode;
    String eventType;
    /**
     * Collections stay null, not empty, when their key is absent or null.
     */
    ArrayList<Store> stores;
    Venue venue;
    String rsvp;
    String invitationCode;
    ArrayList<User> owners;
    ArrayList<User> guests;
    ArrayList<User> specialGuests;
    Calendar startsAt;
    Album coverPhoto;
    int specialGuestsCount;
    boolean ownedByCurrentUser;
    boolean createdByCurrentUser;
    int attendingCount;
    int checkInCount;
    int unseenEventImagesCount;
    public int joinRequestsCount = 0;
    /**
     * Stays -1 when template_id is missing, and isInvitationsDisabled treats -1 as no template.
     */
    long templateId = -1;

    /**
     * Flags for changes the user has not yet seen, all three set together from the
     * unseen_event_updates object.
     */
    boolean unseenDressCodeUpdated = false;
    boolean unseenStartsAtUpdated = false;
    boolean unseenVenueNameUpdated = false;


    /**
     * A single JSONException at any key discards the whole event and returns null instead of the
     * fields read so far.
     */
    public static Event fromJson(JSONObject eventObj) {
        Event event = new Event();
        try {
            if (!eventObj.isNull("id")) {
                event.id = eventObj.getLong("id");
            }
            if (!eventObj.isNull("name")) {
                event.name = eventObj.getString("name");
            }
            if (!eventObj.isNull("starts_at")) {
                String start = eventObj.getString("starts_at");
                // The pattern expects milliseconds and a numeric zone offset such as +0200 after
                // the seconds.
                event.startsAt = DateFormatter.parse(start, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            }
            if (!eventObj.isNull("invitation_code")) {
                event.invitationCode = eventObj.getString("invitation_code");
            }
            if (!eventObj.isNull("event_type")) {
                event.eventType = eventObj.getString("event_type");
            }
            if (!eventObj.isNull("special_guests_count")) {
                event.specialGuestsCount = eventObj.getInt("special_guests_count");

            }
            if (!eventObj.isNull("template_id")) {
                // Read as an int and widened into the long field.
                event.templateId = eventObj.getInt("template_id");

            }
            // Also requires the value to be an object, so a string or number under cover_photo is
            // ignored rather than failing the event.
            if (!eventObj.isNull("cover_photo") && eventObj.optJSONObject("cover_photo") != null) {
                event.coverPhoto = Album.parse(eventObj.getJSONObject("cover_photo"));
            }
            if (!eventObj.isNull("dress_code")) {
                event.dressCode = eventObj.getString("dress_code");
            }
            if (!eventObj.isNull("other_dress_code")) {
                event.otherDressCode = eventObj.getString("other_dress_code");
            }

            if (!eventObj.isNull("owned_by_current_user")) {
                event.ownedByCurrentUser = eventObj.getBoolean("owned_by_current_user");
            }
            if (!eventObj.isNull("created_by_current_user")) {
                event.createdByCurrentUser = eventObj.getBoolean("created_by_current_user");
            }
            if (!eventObj.isNull("attending_count")) {
                event.attendingCount = eventObj.getInt("attending_count");
            }
            if (!eventObj.isNull("unseen_event_images_count")) {
                event.unseenEventImagesCount = eventObj.getInt("unseen_event_images_count");
            }
            if (!eventObj.isNull("join_requests_count")) {
                event.joinRequestsCount = eventObj.getInt("join_requests_count");
            }
            if (!eventObj.isNull("stores")) {
                event.stores = Store.fromJsonArray(eventObj.getJSONArray("stores"));
            }
            if (!eventObj.isNull("owners")) {
                event.owners = User.fromJsonArray(eventObj.getJSONArray("owners"), "owner");
            }
            if (!eventObj.isNull("guests")) {
                event.guests = User.fromJsonArray(eventObj.getJSONArray("guests"), "guest");
            }
            if (!eventObj.isNull("special_guests")) {
                event.specialGuests = User.fromJsonArray(eventObj.getJSONArray("special_guests"), "special_guest");
            }
            if (!eventObj.isNull("check_in_count")) {
                event.checkInCount = eventObj.getInt("check_in_count");
            }
            if (!eventObj.isNull("rsvp")) {
                event.rsvp = eventObj.getString("rsvp");
            }
            if (!eventObj.isNull("venue")) {
                event.venue = Venue.parse(eventObj.getJSONObject("venue"));
            }
            // All three keys (dress_code, starts_at and venue_name) must be present and readable
            // as booleans. getBoolean throws otherwise, and the whole event becomes null.
            if (!eventObj.isNull("unseen_event_updates")) {

                JSONObject updates = eventObj.getJSONObject("unseen_event_updates");
                event.unseenDressCodeUpdated = updates.getBoolean("dress_code");
                event.unseenStartsAtUpdated = updates.getBoolean("starts_at");
                event.unseenVenueNameUpdated = updates.getBoolean("venue_name");

            }

        } catch (JSONException e) {
            Logger.logException(e, true);
            event = null;
        }


        return event;
    }

    /**
     * Each array element wraps the event under an "event" key. Elements that lack it or fail to
     * parse are logged and skipped.
     */
    public static ArrayList<Event> fromJsonArray(JSONArray eventArray) {
        ArrayList<Event> arr = new ArrayList();
        for (int i = 0; i < eventArray.length(); i++) {
            try {
                JSONObject eventObject = eventArray.getJSONObject(i).getJSONObject("event");
                Event event = fromJson(eventObject);
                if (event != null) {
                    arr.add(event);
                }
            } catch (JSONException e) {
                Logger.logException(e, true);
            }
        }
        return arr;
    }

    public ArrayList<User> getGuests() {
        return guests;
    }

    public ArrayList<User> getOwners() {
        return owners;
    }

    public void setOwners(ArrayList<User> owners) {
        this.owners = owners;
    }

    public String getOtherDressCode() {
        return otherDressCode;
    }

    public ArrayList<User> getSpecialGuests() {
        return specialGuests;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOwnedByCurrentUser() {
        return ownedByCurrentUser;
    }

    public boolean isCreatedByCurrentUser() {
        return createdByCurrentUser;
    }

    /**
     * Compares the rsvp string exactly, so only "not_invited" counts.
     */
    public boolean isNotInvited() {
        return getRsvp().equals("not_invited");
    }

    public Album getCoverPhoto() {
        return coverPhoto;
    }

    public Calendar getStartsAt() {
        return startsAt;
    }

    public void setStartsAt(Calendar startsAt) {
        this.startsAt = startsAt;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * Spells out the three underscored party types with spaces. Any other type is returned as is,
     * so "wedding" stays "wedding".
     */
    public String getEventTypeLabel() {
        String type = eventType.equals("bachelor_party") ? "bachelor party" : eventType.equals("bachelorette_party") ? "bachelorette party" : eventType.equals("bridal_shower") ? "bridal shower" : eventType;
        return type;
    }


    public String getDressCode() {
        return dressCode;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    /**
     * The invitation card can only be shown for an event that has a template.
     */
    public boolean isInvitationsDisabled() {
        return templateId == -1;
    }

    public int getInvitedCount() {
        // Counts the parsed guests list, not attendingCount.
        return guests.size();
    }

    public boolean isDressCodeChanged() {
        return unseenDressCodeUpdated;
    }

    public boolean isDateChanged() {
        return unseenStartsAtUpdated;
    }

    public boolean isVenueChanged() {
        return unseenVenueNameUpdated;
    }


    public long getId() {
        return id;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public String getRsvp() {
        return rsvp;
    }

    public void setRsvp(String rsvp) {
        this.rsvp = rsvp;
    }

    public String getInvitationCode() {
        return invitationCode;
    }


    public int getUnseenImagesCount() {
        return unseenEventImagesCount;
    }

    public void setUnseenEventImagesCount(int unseenEventImagesCount) {
        this.unseenEventImagesCount = unseenEventImagesCount;
    }


    public int getAttendingCount() {
        return attendingCount;
    }

    public ArrayList<Store> getStores() {
        return stores;
    }

    // Reads the stored reminders once and clears them from the preferences
    public static JSONArray loadReminders(Context c) {
        // Reminders and stored photos share the private SHEBANG_SHARED preferences file under
        // separate keys.
        SharedPreferences settings = c.getSharedPreferences("SHEBANG_SHARED", android.content.Context.MODE_PRIVATE);
        JSONArray reminders = null;

        // With no stored key, returns null and leaves the preferences untouched.
        if (settings.contains("reminders")) {
            String remind = settings.getString("reminders", null);
            try {
                reminders = new JSONArray(remind);
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed value returns null before the removal below, so it stays stored and
                // fails again on the next call.
                return null;
            }
            // Removal happens only after a successful parse, so a second call returns null until
            // saveReminders writes again.
            SharedPreferences.Editor editor = settings.edit();
            editor.remove("reminders");
            editor.apply();
        }
        return reminders;

    }

    /**
     * Replaces any stored reminders with the array's JSON text. The editor's remove and put are
     * written together by apply, which runs asynchronously.
     */
    public static void saveReminders(Context c, JSONArray reminders) {
        SharedPreferences settings = c.getSharedPreferences("SHEBANG_SHARED", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove("reminders");
        String remStr = reminders.toString();
        editor.putString("reminders", remStr);
        editor.apply();
    }


    public String getDisplayTitle(Context c) {
        // Appends a localized word for eight known types. For example, the name "Summer" with type
        // "wedding" gives "Summer " plus the Wedding string, while an unknown type "gala" gives
        // "Summer gala".
        String title = getEventType().equals("engagement") ? getName() + " " +  c.getString(R.string.Engagement) : getEventType().equals("bachelorette_party") ? getName() + " " +  c.getString(R.string.Bachelorette_Party)  : getEventType().equals("bachelor_party") ? getName() + " " +  c.getString(R.string.Bachelor_Party)  : getEventType().equals("wedding") ? getName() + " " +  c.getString(R.string.Wedding)  : getEventType().equals("bridal_shower") ? getName() + " " +  c.getString(R.string.Bridal_Shower)  : getEventType().equals("ceremony") ? getName() + " " +  c.getString(R.string.Ceremony)  : getEventType().equals("proposal") ? getName() + " " +  c.getString(R.string.Proposal)  : getEventType().equals("anniversary") ? getName() + " " +  c.getString(R.string.Anniversary)  : getName() + " " + getEventType();
        return title;
    }

    public boolean isNotPartyType(){
        // False only for bachelor_party, bachelorette_party and bridal_shower, the same three
        // types that getEventTypeLabel rewrites.
        return  !getEventType().equals("bachelor_party") && !getEventType().equals("bachelorette_party") && !getEventType().equals("bridal_shower");
    }

    /**
     * A pending rsvp opens the invitation screen. Every other value, null included, opens the
     * event screen with FLAG_ACTIVITY_MULTIPLE_TASK added. Either way the event travels as a
     * Serializable extra under "event", so all its non-transient fields must be serializable.
     */
    public static void openEventScreen(Context c, Event event){

        if(event.getRsvp()!=null && event.getRsvp().equals("pending")){
            Intent intent = new Intent(c, InvitationDisplayActivity.class);
            intent.putExtra("event",event);
            c.startActivity(intent);
        }else {
            Intent intent = new Intent(c, EventActivity.class);

            intent.putExtra("event", event);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            c.startActivity(intent);
        }
    }
}
