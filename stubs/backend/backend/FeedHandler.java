package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home feed area of the backend stand-in: the feed of the events a user belongs to (newest
 * first, paged by item ids), the user's own events, the count of upcoming invitations, asking to
 * join an event by its invitation code, and liking, unliking, deleting and reporting a photo.
 */
final class FeedHandler implements Backend.Handler {
    private static final Pattern IMAGE = Pattern.compile("/events/(\\d+)/images/(\\d+)(/like|/unlike)?");
    private static final Pattern REPORT = Pattern.compile("/images/(\\d+)/report");
    private final Backend backend;

    FeedHandler(Backend backend) {
        this.backend = backend;
    }

    @Override
    public boolean handle(Backend.Call call) throws IOException, JSONException {
        long viewer = call.user == null ? 0 : call.user.getLong("id");
        Events events = backend.events;
        Matcher image = IMAGE.matcher(call.path);
        Matcher report = REPORT.matcher(call.path);
        if (call.is("GET", "/feed")) {
            call.reply(200, new JSONObject().put("feed_items", events.feedPage(call.query, viewer, item -> {
                Events.Event event = events.events.get(item.optLong("event_id"));
                return event != null && event.isMember(viewer);
            })));
        } else if (call.is("GET", "/events/created")) {
            List<Events.Event> own = new ArrayList<>();
            for (Events.Event event : events.events.values()) {
                if (event.isOwner(viewer)) {
                    own.add(event);
                }
            }
            call.reply(200, new JSONObject().put("events", events.eventList(own, viewer)));
        } else if (call.is("GET", "/events/upcoming_events_invitations_count")) {
            int count = 0;
            for (Events.Event event : events.events.values()) {
                if ("pending".equals(event.rsvp.get(viewer)) && event.startsAt != null && event.startsAt.after(new Date())) {
                    count++;
                }
            }
            call.reply(200, new JSONObject().put("upcoming_events_invitations_count", count));
        } else if (call.is("POST", "/events/join_request")) {
            joinRequest(call, viewer);
        } else if (image.matches() && (call.method.equals("DELETE") || call.method.equals("POST"))) {
            Events.Image photo = events.images.get(Long.parseLong(image.group(2)));
            Events.Event event = events.events.get(Long.parseLong(image.group(1)));
            if (photo == null || event == null || photo.eventId != event.id || !event.isMember(viewer)) {
                call.reply(404, new JSONObject().put("message", "This photo no longer exists."));
            } else if ("/like".equals(image.group(3)) && call.method.equals("POST")) {
                if (photo.likes.add(viewer)) {
                    events.notify(List.of(photo.uploader), "image_liked",
                            call.user.optString("name") + " liked your photo in " + event.name + ".", viewer, event, null);
                }
                call.reply(200, new JSONObject().put("image", events.imageJson(photo, viewer)));
            } else if ("/unlike".equals(image.group(3)) && call.method.equals("DELETE")) {
                photo.likes.remove(viewer);
                call.reply(200, new JSONObject().put("image", events.imageJson(photo, viewer)));
            } else if (image.group(3) == null && call.method.equals("DELETE")) {
                if (photo.uploader != viewer && !event.isOwner(viewer)) {
                    call.reply(403, new JSONObject().put("message", "You can only delete your own photos."));
                    return true;
                }
                events.images.remove(photo.id);
                events.feedItems.removeIf(item -> item.optLong("image_id", -1) == photo.id);
                call.reply(200, new JSONObject());
            } else {
                return false;
            }
        } else if (report.matches() && call.method.equals("POST")) {
            Events.Image photo = events.images.get(Long.parseLong(report.group(1)));
            Events.Event event = photo == null ? null : events.events.get(photo.eventId);
            if (event == null || !event.isMember(viewer)) {
                call.reply(404, new JSONObject().put("message", "This photo no longer exists."));
                return true;
            }
            JSONObject reason = call.json().optJSONObject("report");
            JSONObject entry = new JSONObject().put("id", backend.nextId()).put("reporter_id", viewer)
                    .put("reason", reason == null ? "" : reason.optString("reason"));
            photo.reports.add(entry);
            call.reply(200, new JSONObject().put("report", entry));
        } else {
            return false;
        }
        return true;
    }

    /**
     * invitation_code in the query: a pending join request for the event with that code, which its
     * owners are told of.
     */
    private void joinRequest(Backend.Call call, long viewer) throws IOException, JSONException {
        Events events = backend.events;
        String code = call.query.get("invitation_code");
        Events.Event event = null;
        for (Events.Event candidate : events.events.values()) {
            if (candidate.invitationCode != null && candidate.invitationCode.equals(code)) {
                event = candidate;
            }
        }
        if (event == null) {
            call.reply(404, new JSONObject().put("message", "No event has this invitation code."));
            return;
        }
        if (event.isMember(viewer)) {
            call.reply(422, new JSONObject().put("message", "You are already in this event."));
            return;
        }
        JSONObject request = new JSONObject().put("id", backend.nextId()).put("event_id", event.id)
                .put("requester_id", viewer);
        events.joinRequests.put(request.getLong("id"), request);
        Set<Long> owners = new LinkedHashSet<>(event.owners);
        owners.add(event.creator);
        events.notify(owners, "join_request", call.user.optString("name") + " wants to join " + event.name + ".",
                viewer, event, new JSONObject().put("join_request_id", request.getLong("id")));
        call.reply(200, new JSONObject().put("join_request", new JSONObject().put("id", request.getLong("id"))
                .put("requester", backend.userJson(call.user))));
    }
}
