package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend stand-in's event creation and the places events take: invitation codes, creating an
 * event (which records its feed item and tells the invited app users and the owners), venues and
 * stores (list, add, delete one's own), and the reverse geocoding of maps.googleapis.com, which
 * answers with the address of the nearest venue it holds.
 */
final class CreateHandler implements Backend.Handler {
    /** Invitation codes are six of these, none to be mistaken for another. */
    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Pattern PLACE = Pattern.compile("/(venues|stores)/(\\d+)");
    /** Venues farther than this from the asked position are not listed. */
    private static final double NEAR_KM = 50;
    /** A venue this close to a map point gives that point its address. */
    private static final double SAME_PLACE_KM = 1;
    private final Backend backend;
    private final Random random = new Random();

    CreateHandler(Backend backend) {
        this.backend = backend;
    }

    @Override
    public boolean handle(Backend.Call call) throws IOException, JSONException {
        long viewer = call.user == null ? 0 : call.user.getLong("id");
        Events events = backend.events;
        Matcher place = PLACE.matcher(call.path);
        if (!call.api && call.is("GET", "/maps/api/geocode/json")) {
            geocode(call);
        } else if (!call.api) {
            return false;
        } else if (call.is("GET", "/events/invitation_code")) {
            String code;
            do {
                StringBuilder letters = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    letters.append(CODE_LETTERS.charAt(random.nextInt(CODE_LETTERS.length())));
                }
                code = letters.toString();
            } while (byCode(code) != null);
            call.reply(200, new JSONObject().put("invitation_code", code));
        } else if (call.is("POST", "/events")) {
            create(call, viewer);
        } else if (call.is("GET", "/venues")) {
            List<Events.Place> list = new ArrayList<>(events.venues.values());
            if (call.query.containsKey("lat") && call.query.containsKey("lng")) {
                double lat = Double.parseDouble(call.query.get("lat"));
                double lng = Double.parseDouble(call.query.get("lng"));
                list.removeIf(venue -> km(lat, lng, venue) > NEAR_KM);
                list.sort(Comparator.comparingDouble(venue -> km(lat, lng, venue)));
            }
            JSONArray venues = new JSONArray();
            for (Events.Place venue : list) {
                venues.put(new JSONObject().put("venue", events.placeJson(venue, viewer)));
            }
            call.reply(200, new JSONObject().put("venues", venues));
        } else if (call.is("POST", "/venues")) {
            addVenue(call, viewer);
        } else if (call.is("GET", "/stores")) {
            JSONArray stores = new JSONArray();
            for (Events.Place store : events.stores.values()) {
                stores.put(new JSONObject().put("store", events.storeJson(store, viewer)));
            }
            call.reply(200, new JSONObject().put("stores", stores));
        } else if (call.is("POST", "/stores")) {
            JSONObject form = call.json();
            if (form.optString("name").trim().isEmpty() || form.optString("address").trim().isEmpty()) {
                call.reply(422, errors("Name and address can't be blank"));
                return true;
            }
            Events.Place store = events.newPlace(events.stores, viewer);
            store.name = form.getString("name");
            store.address = form.getString("address");
            store.url = form.optString("store_url", null);
            call.reply(201, new JSONObject().put("store", events.storeJson(store, viewer)));
        } else if (call.method.equals("DELETE") && place.matches()) {
            Map<Long, Events.Place> places = place.group(1).equals("venues") ? events.venues : events.stores;
            Events.Place found = places.get(Long.parseLong(place.group(2)));
            if (found == null) {
                call.reply(404, new JSONObject().put("message", "Not found"));
            } else if (found.creator != viewer) {
                call.reply(403, new JSONObject().put("message", "You can only delete what you added."));
            } else {
                places.remove(found.id);
                call.reply(200, new JSONObject());
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Multipart event[...] fields as the app sends them (Rails nesting, starts_at in five UTC
     * parts); replies 201 with the event as its creator sees it.
     */
    private void create(Backend.Call call, long creator) throws IOException, JSONException {
        Events events = backend.events;
        List<String> errors = new ArrayList<>();
        String code = call.field("event[invitation_code]");
        if (blank(call.field("event[name]"))) {
            errors.add("Name can't be blank");
        }
        if (blank(call.field("event[event_type]"))) {
            errors.add("Event type can't be blank");
        }
        if (blank(code) || byCode(code) != null) {
            errors.add("Invitation code is invalid");
        }
        if (!errors.isEmpty()) {
            call.reply(422, new JSONObject().put("errors", new JSONArray(errors)));
            return;
        }
        Events.Event event = events.newEvent(creator);
        event.name = call.field("event[name]");
        event.eventType = call.field("event[event_type]");
        event.invitationCode = code;
        event.dressCode = call.field("event[dress_code]");
        event.otherDressCode = call.field("event[other_dress_code]");
        event.visibility = blank(call.field("event[visibility]")) ? "private" : call.field("event[visibility]");
        if (!blank(call.field("event[template_id]"))) {
            event.templateId = Long.parseLong(call.field("event[template_id]"));
        }
        if (call.field("event[starts_at(1i)]") != null) {
            Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            date.clear();
            date.set(number(call, "event[starts_at(1i)]"), number(call, "event[starts_at(2i)]") - 1,
                    number(call, "event[starts_at(3i)]"), number(call, "event[starts_at(4i)]"), number(call, "event[starts_at(5i)]"));
            event.startsAt = date.getTime();
        }
        String venue = call.field("event[venue_id]");
        if (venue != null && events.venues.containsKey(Long.parseLong(venue))) {
            event.venueId = Long.parseLong(venue);
        }
        for (int j = 0; call.field("event[store_ids_attributes][" + j + "]") != null; j++) {
            long store = Long.parseLong(call.field("event[store_ids_attributes][" + j + "]"));
            if (events.stores.containsKey(store)) {
                event.storeIds.add(store);
            }
        }
        for (int i = 0; i < 2; i++) {
            JSONObject owner = person(call, "event[owners_attributes][" + i + "]");
            if (owner != null && backend.users.containsKey(owner.optLong("id"))) {
                event.owners.add(owner.getLong("id"));
            } else if (owner != null && owner.has("mobile_number")) {
                event.mobileOwners.add(owner);
            }
        }
        for (int i = 0; ; i++) {
            JSONObject guest = person(call, "event[guests_attributes][" + i + "]");
            if (guest == null) {
                break;
            } else if (backend.users.containsKey(guest.optLong("id"))) {
                if (!event.isOwner(guest.getLong("id"))) {
                    event.rsvp.put(guest.getLong("id"), "pending");
                }
            } else if (guest.has("mobile_number")) {
                event.mobileGuests.add(guest);
            }
        }
        Backend.Part cover = call.parts().get("event[cover_photo_attributes][image]");
        if (cover != null && cover.filename != null) {
            event.coverPhoto = backend.saveUpload(cover);
        }
        String name = call.user.optString("name");
        events.addFeedItem(event.visibility.equals("public") ? "public_event_added" : "private_event_added",
                event, creator, null, null, 0, null);
        events.notify(event.owners, "owner_added", name + " made you an owner of " + event.name + ".", creator, event, null);
        events.notify(event.rsvp.keySet(), "invited", name + " invited you to " + event.name + ".", creator, event, null);
        call.reply(201, new JSONObject().put("event", events.eventJson(event, creator)));
    }

    /**
     * The fields id, first_name, last_name, mobile_number and gender under this prefix, or null
     * when it has none.
     */
    private static JSONObject person(Backend.Call call, String prefix) throws JSONException {
        JSONObject person = new JSONObject();
        for (String key : new String[] {"id", "first_name", "last_name", "mobile_number", "gender"}) {
            String value = call.field(prefix + "[" + key + "]");
            if (value != null) {
                person.put(key, key.equals("id") ? (Object) Long.parseLong(value) : value);
            }
        }
        return person.length() == 0 ? null : person;
    }

    /**
     * Multipart venue[name], venue[address], venue[latitude], venue[longitude] (required),
     * venue[hall], venue[venue_url] and an optional venue[image] file.
     */
    private void addVenue(Backend.Call call, long creator) throws IOException, JSONException {
        if (blank(call.field("venue[name]")) || blank(call.field("venue[address]"))
                || blank(call.field("venue[latitude]")) || blank(call.field("venue[longitude]"))) {
            call.reply(422, errors("Name, address and location can't be blank"));
            return;
        }
        Events.Place venue = backend.events.newPlace(backend.events.venues, creator);
        venue.name = call.field("venue[name]");
        venue.address = call.field("venue[address]");
        venue.hall = call.field("venue[hall]");
        venue.url = call.field("venue[venue_url]");
        venue.latitude = Double.parseDouble(call.field("venue[latitude]"));
        venue.longitude = Double.parseDouble(call.field("venue[longitude]"));
        Backend.Part image = call.parts().get("venue[image]");
        if (image != null && image.filename != null) {
            venue.image = backend.saveUpload(image);
        }
        call.reply(201, new JSONObject().put("venue", backend.events.placeJson(venue, creator)));
    }

    /**
     * ?latlng=LAT,LNG: the address of the nearest venue within SAME_PLACE_KM, else ZERO_RESULTS.
     */
    private void geocode(Backend.Call call) throws IOException, JSONException {
        // The key parameter is never read, so a request without an API key still gets an answer
        // here, whereas the Google Geocoding API answers REQUEST_DENIED when the key is missing.
        String[] latLng = String.valueOf(call.query.get("latlng")).split(",");
        if (latLng.length != 2) {
            call.reply(200, new JSONObject().put("status", "INVALID_REQUEST").put("results", new JSONArray()));
            return;
        }
        double lat = Double.parseDouble(latLng[0]);
        double lng = Double.parseDouble(latLng[1]);
        Events.Place nearest = null;
        // This reverse geocoding looks only among the venues this stub holds and takes the nearest
        // one no more than SAME_PLACE_KM away, unlike the Google Geocoding API, which answers for
        // almost any point with the addresses it knows; anywhere else the stub replies
        // ZERO_RESULTS.
        for (Events.Place venue : backend.events.venues.values()) {
            if (km(lat, lng, venue) <= SAME_PLACE_KM && (nearest == null || km(lat, lng, venue) < km(lat, lng, nearest))) {
                nearest = venue;
            }
        }
        JSONArray results = new JSONArray();
        if (nearest != null) {
            // The one result always has an empty address_components array and no place_id or
            // types, whereas Google fills address_components with the parts of the address and
            // sends those fields too.
            results.put(new JSONObject().put("formatted_address", nearest.address).put("address_components", new JSONArray())
                    .put("geometry", new JSONObject().put("location", new JSONObject().put("lat", nearest.latitude).put("lng", nearest.longitude))));
        }
        call.reply(200, new JSONObject().put("status", nearest != null ? "OK" : "ZERO_RESULTS").put("results", results));
    }

    /** Great-circle distance in km. */
    private static double km(double lat, double lng, Events.Place place) {
        double dLat = Math.toRadians(place.latitude - lat);
        double dLng = Math.toRadians(place.longitude - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(place.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private Events.Event byCode(String code) {
        for (Events.Event event : backend.events.events.values()) {
            if (code.equalsIgnoreCase(event.invitationCode)) {
                return event;
            }
        }
        return null;
    }

    private static int number(Backend.Call call, String field) {
        return Integer.parseInt(call.field(field).trim());
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static JSONObject errors(String message) throws JSONException {
        return new JSONObject().put("errors", new JSONArray().put(message));
    }
}
