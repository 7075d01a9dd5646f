package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend stand-in's invitations: the events a user is invited to, the user's events grouped
 * by RSVP (the calendar), and answering an invitation (going / not going), which records a
 * user_going feed item and tells the owners.
 */
final class InvitationHandler implements Backend.Handler {
    private static final Pattern RSVP = Pattern.compile("/events/(\\d+)/rsvp/(going|not_going)");
    private final Backend backend;

    InvitationHandler(Backend backend) {
        this.backend = backend;
    }

    @Override
    public boolean handle(Backend.Call call) throws IOException, JSONException {
        long viewer = call.user == null ? 0 : call.user.getLong("id");
        Events events = backend.events;
        Matcher rsvp = RSVP.matcher(call.path);
        if (call.is("GET", "/events/invited")) {
            List<Events.Event> invited = new ArrayList<>();
            for (Events.Event event : events.events.values()) {
                if (event.rsvp.containsKey(viewer)) {
                    invited.add(event);
                }
            }
            call.reply(200, new JSONObject().put("events", events.eventList(invited, viewer)));
        } else if (call.is("GET", "/events")) {
            List<Events.Event> pending = new ArrayList<>();
            List<Events.Event> going = new ArrayList<>();
            List<Events.Event> notGoing = new ArrayList<>();
            for (Events.Event event : events.events.values()) {
                String answer = event.isOwner(viewer) ? "going" : event.rsvp.get(viewer);
                if ("pending".equals(answer)) {
                    pending.add(event);
                } else if ("going".equals(answer)) {
                    going.add(event);
                } else if ("not_going".equals(answer)) {
                    notGoing.add(event);
                }
            }
            call.reply(200, new JSONObject().put("pending_events", events.eventList(pending, viewer))
                    .put("going_events", events.eventList(going, viewer))
                    .put("not_going_events", events.eventList(notGoing, viewer)));
        } else if (call.method.equals("PATCH") && rsvp.matches()) {
            answer(call, events.events.get(Long.parseLong(rsvp.group(1))), viewer, rsvp.group(2));
        } else {
            return false;
        }
        return true;
    }

    private void answer(Backend.Call call, Events.Event event, long viewer, String answer)
            throws IOException, JSONException {
        Events events = backend.events;
        if (event == null) {
            call.reply(404, new JSONObject().put("message", "This event no longer exists."));
            return;
        }
        if (event.isOwner(viewer) || !event.rsvp.containsKey(viewer)) {
            call.reply(403, new JSONObject().put("message", "You are not invited to this event."));
            return;
        }
        boolean changed = !answer.equals(event.rsvp.put(viewer, answer));
        if (changed && answer.equals("going")) {
            List<Long> attending = new ArrayList<>();
            attending.add(viewer);
            for (Map.Entry<Long, String> guest : event.rsvp.entrySet()) {
                if (guest.getValue().equals("going") && guest.getKey() != viewer) {
                    attending.add(guest.getKey());
                }
            }
            events.addFeedItem("user_going", event, viewer, attending, null, 0, null);
            Set<Long> owners = new LinkedHashSet<>(event.owners);
            owners.add(event.creator);
            events.notify(owners, "user_going",
                    call.user.optString("name") + " is going to " + event.name + ".", viewer, event, null);
        }
        call.reply(200, new JSONObject().put("event", events.eventJson(event, viewer)));
    }
}
