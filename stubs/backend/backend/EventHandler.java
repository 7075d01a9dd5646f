package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend stand-in's event page: an event (reading it clears the changes its viewer had not
 * seen), changing it with the multipart event[...] fields the app sends (date, venue, dress code,
 * stores, guests, cover photo, clearing the stores or the special guests; owners only), cancelling
 * it, its feed in pages, check-in on the event's day, appointing bridesmaids and best men,
 * comments, and the owners' handling of join requests. What happens becomes feed items and
 * notifications for the other members.
 */
final class EventHandler implements Backend.Handler {
    private static final Pattern EVENT = Pattern.compile("/events/(\\d+)(?:/(feed|checkin|special_guests|comments|join_requests)"
            + "(?:/(\\d+)/(accept|reject))?)?");
    private static final Set<String> DRESS_CODES = Set.of("formal", "semi_formal", "casual", "costume", "beach_wear", "other");
    private final Backend backend;

    EventHandler(Backend backend) {
        this.backend = backend;
    }

    @Override
    public boolean handle(Backend.Call call) throws IOException, JSONException {
        Matcher path = EVENT.matcher(call.path);
        if (!call.api || !path.matches()) {
            return false;
        }
        String action = path.group(2) == null ? "" : path.group(2);
        String key = call.method + " " + action + (path.group(4) == null ? "" : "/" + path.group(4));
        if (!Set.of("GET ", "PATCH ", "DELETE ", "GET feed", "PATCH checkin", "PATCH special_guests", "POST comments",
                "GET join_requests", "POST join_requests/accept", "DELETE join_requests/reject").contains(key)) {
            return false;
        }
        long viewer = call.user.getLong("id");
        Events.Event event = backend.events.events.get(Long.parseLong(path.group(1)));
        if (event == null) {
            call.reply(404, message("This event no longer exists."));
        } else if (key.equals("GET ")) {
            JSONObject json = backend.events.eventJson(event, viewer);
            event.unseenUpdates.remove(viewer);
            call.reply(200, new JSONObject().put("event", json));
        } else if (key.equals("GET feed")) {
            call.reply(200, new JSONObject().put("feed_items", backend.events.feedPage(call.query, viewer, item -> item.optLong("event_id") == event.id)));
        } else if (!event.isMember(viewer)) {
            call.reply(403, message("You are not a guest of this event."));
        } else if (key.equals("PATCH checkin")) {
            checkIn(call, event, viewer);
        } else if (key.equals("POST comments")) {
            comment(call, event, viewer);
        } else if (!event.isOwner(viewer)) {
            call.reply(403, message("Only the event's owners can do this."));
        } else if (key.equals("PATCH ")) {
            update(call, event, viewer);
        } else if (key.equals("DELETE ")) {
            backend.events.notify(event.members(), "event_canceled", name(viewer) + " canceled " + event.name, viewer, event, null);
            backend.events.events.remove(event.id);
            backend.events.joinRequests.values().removeIf(request -> request.optLong("event_id") == event.id);
            call.reply(200, new JSONObject());
        } else if (key.equals("PATCH special_guests")) {
            appoint(call, event, viewer);
        } else if (key.equals("GET join_requests")) {
            JSONArray requests = new JSONArray();
            for (JSONObject request : backend.events.joinRequests.values()) {
                if (request.getLong("event_id") == event.id) {
                    requests.put(new JSONObject().put("join_request", new JSONObject().put("id", request.getLong("id"))
                            .put("requester", backend.userJson(backend.users.get(request.getLong("requester_id"))))));
                }
            }
            call.reply(200, new JSONObject().put("join_requests", requests));
        } else {
            answerJoinRequest(call, event, viewer, backend.events.joinRequests.get(Long.parseLong(path.group(3))),
                    path.group(4).equals("accept"));
        }
        return true;
    }

    /**
     * Applies the fields of a PATCH; date, venue and dress-code changes become one
     * private_event_updated item with the [old, new] values, marked unseen for the other members.
     */
    private void update(Backend.Call call, Events.Event event, long viewer) throws IOException, JSONException {
        Events events = backend.events;
        JSONObject updates = new JSONObject();
        if (call.field("event[starts_at(1i)]") != null) {
            Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            try {
                date.clear();
                date.set(number(call, 1), number(call, 2) - 1, number(call, 3), number(call, 4), number(call, 5));
            } catch (NumberFormatException e) {
                call.reply(422, message("Starts at is not a date"));
                return;
            }
            updates.put("starts_at", new JSONArray().put(event.startsAt == null ? JSONObject.NULL : Events.formatDate(event.startsAt))
                    .put(Events.formatDate(date.getTime())));
            event.startsAt = date.getTime();
        }
        String venueId = call.field("event[venue_id]");
        if (venueId != null) {
            Events.Place venue = events.venues.get(Long.parseLong(venueId));
            if (venue == null) {
                call.reply(422, message("Venue does not exist"));
                return;
            }
            Events.Place old = event.venueId == null ? null : events.venues.get(event.venueId);
            updates.put("venue_name", new JSONArray().put(old == null ? JSONObject.NULL : old.name).put(venue.name));
            event.venueId = venue.id;
        }
        String dressCode = call.field("event[dress_code]");
        if (dressCode != null) {
            if (!DRESS_CODES.contains(dressCode)) {
                call.reply(422, message("Dress code is not included in the list"));
                return;
            }
            updates.put("dress_code", new JSONArray().put(event.dressCode).put(dressCode));
            event.dressCode = dressCode;
            event.otherDressCode = dressCode.equals("other") ? call.field("event[other_dress_code]") : null;
            updates.putOpt("other_dress_code", event.otherDressCode);
        }
        List<String> storeIds = call.fields("event[store_ids_attributes][]");
        if (!storeIds.isEmpty()) {
            event.storeIds.clear();
            for (String id : storeIds) {
                if (events.stores.containsKey(Long.parseLong(id))) {
                    event.storeIds.add(Long.parseLong(id));
                }
            }
        }
        if ("1".equals(call.field("event[_clear_stores]"))) {
            event.storeIds.clear();
        }
        if ("1".equals(call.field("event[_clear_special_guests]"))) {
            event.specialGuests.clear();
            event.mobileSpecialGuests.clear();
        }
        updateGuests(call, event, viewer);
        Backend.Part cover = call.parts().get("event[cover_photo_attributes][image]");
        if (cover != null && cover.filename != null) {
            event.coverPhoto = backend.saveUpload(cover);
        }
        if (updates.length() > 0) {
            JSONObject extras = new JSONObject().put("updates", updates);
            events.addFeedItem("private_event_updated", event, viewer, null, null, 0, extras);
            for (long member : event.members()) {
                if (member != viewer) {
                    for (String field : new String[] {"starts_at", "venue_name", "dress_code"}) {
                        if (updates.has(field)) {
                            event.unseenUpdates.computeIfAbsent(member, id -> new LinkedHashSet<>()).add(field);
                        }
                    }
                }
            }
            events.notify(event.members(), "event_updated", name(viewer) + " updated " + event.name, viewer, event, extras);
        }
        call.reply(200, new JSONObject().put("event", events.eventJson(event, viewer)));
    }

    private static int number(Backend.Call call, int part) {
        return Integer.parseInt(call.field("event[starts_at(" + part + "i)]").trim());
    }

    /**
     * event[guests_attributes][n][...]: an app user by id, invited unless _destroy is true, which
     * removes the guest; or a phone contact by mobile_number and first_name, or by mobile_number
     * alone with _destroy true, which removes it.
     */
    private void updateGuests(Backend.Call call, Events.Event event, long viewer) throws JSONException {
        Map<String, Map<String, String>> guests = new LinkedHashMap<>();
        Pattern field = Pattern.compile("event\\[guests_attributes\\]\\[(\\d+)\\]\\[(\\w+)\\]");
        for (Map.Entry<String, Backend.Part> part : call.parts().entrySet()) {
            Matcher matcher = field.matcher(part.getKey());
            if (matcher.matches()) {
                guests.computeIfAbsent(matcher.group(1), n -> new LinkedHashMap<>()).put(matcher.group(2), part.getValue().text());
            }
        }
        List<Long> invited = new ArrayList<>();
        for (Map<String, String> guest : guests.values()) {
            if (guest.containsKey("id")) {
                long id = Long.parseLong(guest.get("id"));
                if ("true".equals(guest.get("_destroy"))) {
                    event.rsvp.remove(id);
                } else if (backend.users.containsKey(id) && !event.rsvp.containsKey(id) && !event.isOwner(id)) {
                    event.rsvp.put(id, "pending");
                    invited.add(id);
                }
            } else if (guest.containsKey("mobile_number")) {
                boolean known = false;
                for (JSONObject contact : event.mobileGuests) {
                    known |= contact.optString("mobile_number").equals(guest.get("mobile_number"));
                }
                if ("true".equals(guest.get("_destroy"))) {
                    event.mobileGuests.removeIf(contact -> contact.optString("mobile_number").equals(guest.get("mobile_number")));
                } else if (!known) {
                    event.mobileGuests.add(new JSONObject().put("first_name", guest.get("first_name"))
                            .put("mobile_number", guest.get("mobile_number")));
                }
            }
        }
        backend.events.notify(invited, "invited", name(viewer) + " invited you to " + event.name, viewer, event, null);
    }

    private void checkIn(Backend.Call call, Events.Event event, long viewer) throws IOException, JSONException {
        Calendar day = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        if (event.startsAt != null) {
            day.setTime(event.startsAt);
        }
        if (event.startsAt == null || day.get(Calendar.YEAR) != today.get(Calendar.YEAR)
                || day.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)) {
            call.reply(422, message("You can only check-in on the day of the event"));
            return;
        }
        if (!event.checkIns.add(viewer)) {
            call.reply(422, message("You have already checked in to this event."));
            return;
        }
        List<Long> checkedIn = new ArrayList<>(event.checkIns);
        Collections.reverse(checkedIn);
        backend.events.addFeedItem("user_checked_in", event, viewer, checkedIn, null, 0, null);
        backend.events.notify(event.members(), "user_checked_in", name(viewer) + " checked in to " + event.name, viewer, event, null);
        call.reply(200, new JSONObject().put("event", backend.events.eventJson(event, viewer)));
    }

    private void comment(Backend.Call call, Events.Event event, long viewer) throws IOException, JSONException {
        JSONObject form = call.json().optJSONObject("comment");
        String content = form == null ? "" : form.optString("content").trim();
        if (content.isEmpty()) {
            call.reply(422, message("Content can't be blank"));
            return;
        }
        JSONObject comment = new JSONObject().put("id", backend.nextId()).put("event_id", event.id)
                .put("commentor_id", viewer).put("content", content);
        backend.events.comments.put(comment.getLong("id"), comment);
        backend.events.addFeedItem("comment_added", event, viewer, null, "comment_id", comment.getLong("id"), null);
        backend.events.notify(event.members(), "comment_added", name(viewer) + " commented on " + event.name, viewer, event, null);
        call.reply(201, new JSONObject().put("comment", backend.events.commentJson(comment)));
    }

    /**
     * {"special_guests_attributes": [...]}: the whole list of bridesmaids and best men, each an app
     * user (id, or fb_id of a linked account) or a phone contact (mobile_number, first_name), with
     * special_guest best_man or bridesmaid. Those newly appointed are told and shown in a
     * special_guest_added item.
     */
    private void appoint(Backend.Call call, Events.Event event, long viewer) throws IOException, JSONException {
        JSONArray list = call.json().optJSONArray("special_guests_attributes");
        Map<Long, String> users = new LinkedHashMap<>();
        List<JSONObject> contacts = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject guest = list.getJSONObject(i);
            String role = guest.optString("special_guest");
            Long id = guest.has("id") ? Long.valueOf(guest.getLong("id")) : byFacebookId(guest.optString("fb_id", null));
            if (!role.equals("best_man") && !role.equals("bridesmaid")) {
                call.reply(422, message("Special guest must be best_man or bridesmaid"));
                return;
            } else if (id != null && backend.users.containsKey(id)) {
                users.put(id, role);
            } else if (guest.has("mobile_number")) {
                contacts.add(new JSONObject().put("first_name", guest.optString("first_name"))
                        .put("mobile_number", guest.getString("mobile_number")).put("special_guest", role));
            } else {
                call.reply(422, message("Special guests must be users of the app or phone contacts"));
                return;
            }
        }
        List<Long> appointed = new ArrayList<>();
        for (Map.Entry<Long, String> user : users.entrySet()) {
            if (!user.getValue().equals(event.specialGuests.get(user.getKey()))) {
                appointed.add(user.getKey());
                String type = user.getValue().equals("best_man") ? "best_man_added" : "bridesmaid_added";
                backend.events.notify(List.of(user.getKey()), type, name(viewer) + " appointed you "
                        + (type.equals("best_man_added") ? "best man" : "bridesmaid") + " of " + event.name, viewer, event, null);
            }
        }
        event.specialGuests.clear();
        event.specialGuests.putAll(users);
        event.mobileSpecialGuests.clear();
        event.mobileSpecialGuests.addAll(contacts);
        if (!appointed.isEmpty()) {
            backend.events.addFeedItem("special_guest_added", event, viewer, appointed, null, 0, null);
        }
        call.reply(200, new JSONObject().put("event", backend.events.eventJson(event, viewer)));
    }

    private Long byFacebookId(String facebookId) throws JSONException {
        for (JSONObject user : backend.users.values()) {
            if (facebookId != null && facebookId.equals(user.optString("fb_id", null))) {
                return user.getLong("id");
            }
        }
        return null;
    }

    /**
     * Accepting makes the requester a guest who has yet to answer the invitation; either answer
     * ends the request.
     */
    private void answerJoinRequest(Backend.Call call, Events.Event event, long viewer, JSONObject request, boolean accept)
            throws IOException, JSONException {
        if (request == null || request.getLong("event_id") != event.id) {
            call.reply(404, message("This join request no longer exists."));
            return;
        }
        backend.events.joinRequests.remove(request.getLong("id"));
        long requester = request.getLong("requester_id");
        if (accept) {
            event.rsvp.putIfAbsent(requester, "pending");
            backend.events.notify(List.of(requester), "user_joined",
                    name(viewer) + " accepted your request to join " + event.name, viewer, event, null);
        }
        call.reply(200, new JSONObject());
    }

    private String name(long id) {
        JSONObject user = backend.users.get(id);
        return user == null ? "" : user.optString("name");
    }

    private static JSONObject message(String text) throws JSONException {
        return new JSONObject().put("message", text);
    }
}
