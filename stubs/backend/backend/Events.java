package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend stand-in's shared records of what happens around events: the events with their
 * owners, guests and RSVPs, their images, comments and join requests, venues, stores, the feed
 * items made from what happened and the notifications sent. The handlers of each area keep them
 * here and show them through the *Json methods, which compute the fields that depend on who asks.
 */
public final class Events {

    /** One event. Guests are app users (rsvp per user id) or phone contacts (mobileGuests). */
    public static final class Event {
        public final long id;
        public long creator;
        public String name;
        public String eventType;
        public String invitationCode;
        public String dressCode;
        public String otherDressCode;
        public String visibility = "private";
        public long templateId = -1;
        public Date startsAt;
        public Long venueId;
        public JSONObject coverPhoto;
        public final List<Long> owners = new ArrayList<>();
        /** Owners and guests that are phone contacts: {"first_name", "mobile_number"}. */
        public final List<JSONObject> mobileOwners = new ArrayList<>();
        public final Map<Long, String> rsvp = new LinkedHashMap<>();
        public final List<JSONObject> mobileGuests = new ArrayList<>();
        /** Special guests by user id, with their role (best_man or bridesmaid). */
        public final Map<Long, String> specialGuests = new LinkedHashMap<>();
        public final List<JSONObject> mobileSpecialGuests = new ArrayList<>();
        public final List<Long> storeIds = new ArrayList<>();
        public final Set<Long> checkIns = new LinkedHashSet<>();
        /** The changed fields (dress_code, starts_at, venue_name) each user has not yet seen. */
        public final Map<Long, Set<String>> unseenUpdates = new HashMap<>();
        /** How many of the event's images each user has seen. */
        public final Map<Long, Integer> seenImages = new HashMap<>();

        Event(long id) {
            this.id = id;
        }

        public boolean isOwner(long userId) {
            return owners.contains(userId) || creator == userId;
        }

        /** Owners, guests and special guests: who sees the event and its feed. */
        public boolean isMember(long userId) {
            return isOwner(userId) || rsvp.containsKey(userId) || specialGuests.containsKey(userId);
        }

        public Set<Long> members() {
            Set<Long> all = new LinkedHashSet<>(owners);
            all.add(creator);
            all.addAll(rsvp.keySet());
            all.addAll(specialGuests.keySet());
            return all;
        }
    }

    /** One photo of an event. */
    public static final class Image {
        public final long id;
        public final long eventId;
        public final long uploader;
        public String caption;
        public JSONObject sizes;
        public final Set<Long> likes = new LinkedHashSet<>();
        public final Set<Long> tagged = new LinkedHashSet<>();
        public final List<JSONObject> reports = new ArrayList<>();

        Image(long id, long eventId, long uploader) {
            this.id = id;
            this.eventId = eventId;
            this.uploader = uploader;
        }
    }

    /** A venue or a store a user added. */
    public static final class Place {
        public final long id;
        public final long creator;
        public String name;
        public String hall;
        public String address;
        public String url;
        public double latitude;
        public double longitude;
        public JSONObject image;

        Place(long id, long creator) {
            this.id = id;
            this.creator = creator;
        }
    }

    private final Backend backend;
    public final Map<Long, Event> events = new LinkedHashMap<>();
    public final Map<Long, Image> images = new LinkedHashMap<>();
    public final Map<Long, Place> venues = new LinkedHashMap<>();
    public final Map<Long, Place> stores = new LinkedHashMap<>();
    /** Comments: {"id", "event_id", "commentor_id", "content"}. */
    public final Map<Long, JSONObject> comments = new LinkedHashMap<>();
    /** Join requests: {"id", "event_id", "requester_id"}. */
    public final Map<Long, JSONObject> joinRequests = new LinkedHashMap<>();
    /**
     * Feed items, newest last: {"id", "feed_item_type", "timestamp", "event_id", "actor_id",
     * "actor_ids": [...], "comment_id" or "image_id", "extras"}.
     */
    public final List<JSONObject> feedItems = new ArrayList<>();
    /**
     * Notifications, newest last: {"id", "user_id" (who gets it), "notification_type", "action",
     * "actor_id", "event_id", "extras"}.
     */
    public final List<JSONObject> notifications = new ArrayList<>();

    Events(Backend backend) {
        this.backend = backend;
    }

    /** The app's date format: "2016-05-21T19:30:00.000+0000", in UTC. */
    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public Event newEvent(long creator) {
        Event event = new Event(backend.nextId());
        event.creator = creator;
        events.put(event.id, event);
        return event;
    }

    public Image newImage(Event event, long uploader) {
        Image image = new Image(backend.nextId(), event.id, uploader);
        images.put(image.id, image);
        return image;
    }

    public Place newPlace(Map<Long, Place> places, long creator) {
        Place place = new Place(backend.nextId(), creator);
        places.put(place.id, place);
        return place;
    }

    public List<Image> imagesOf(Event event) {
        List<Image> list = new ArrayList<>();
        for (Image image : images.values()) {
            if (image.eventId == event.id) {
                list.add(image);
            }
        }
        return list;
    }

    /**
     * Records a feed item; actedUpon is "comment_id" or "image_id" with its id, or null.
     */
    public JSONObject addFeedItem(String type, Event event, long actor, Collection<Long> actors,
            String actedUpon, long actedUponId, JSONObject extras) throws JSONException {
        JSONObject item = new JSONObject().put("id", backend.nextId()).put("feed_item_type", type)
                .put("timestamp", formatDate(new Date())).put("event_id", event.id).put("actor_id", actor)
                .put("actor_ids", new JSONArray(actors == null ? List.of(actor) : actors));
        if (actedUpon != null) {
            item.put(actedUpon, actedUponId);
        }
        if (extras != null) {
            item.put("extras", extras);
        }
        feedItems.add(item);
        return item;
    }

    /**
     * Sends a notification of this type to each user but the actor.
     */
    public void notify(Collection<Long> recipients, String type, String action, long actor, Event event,
            JSONObject extras) throws JSONException {
        for (long recipient : new ArrayList<>(recipients)) {
            if (recipient == actor) {
                continue;
            }
            JSONObject notification = new JSONObject().put("id", backend.nextId()).put("user_id", recipient)
                    .put("notification_type", type).put("action", action).put("actor_id", actor);
            if (event != null) {
                notification.put("event_id", event.id);
            }
            if (extras != null) {
                notification.put("extras", extras);
            }
            notifications.add(notification);
        }
    }

    private JSONObject user(long id) throws JSONException {
        JSONObject user = backend.users.get(id);
        return user == null ? new JSONObject().put("id", id) : backend.userJson(user);
    }

    private JSONArray wrapUsers(Collection<Long> ids, String key) throws JSONException {
        JSONArray array = new JSONArray();
        for (long id : ids) {
            array.put(new JSONObject().put(key, user(id)));
        }
        return array;
    }

    /**
     * The event as the given user sees it (model.Event.fromJson).
     */
    public JSONObject eventJson(Event event, long viewer) throws JSONException {
        JSONObject json = new JSONObject().put("id", event.id).put("name", event.name)
                .put("event_type", event.eventType).put("invitation_code", event.invitationCode)
                .put("template_id", event.templateId).put("dress_code", event.dressCode)
                .put("other_dress_code", event.otherDressCode)
                .put("owned_by_current_user", event.owners.contains(viewer))
                .put("created_by_current_user", event.creator == viewer)
                .put("check_in_count", event.checkIns.size())
                .put("special_guests_count", event.specialGuests.size() + event.mobileSpecialGuests.size());
        if (event.startsAt != null) {
            json.put("starts_at", formatDate(event.startsAt));
        }
        String rsvp = event.isOwner(viewer) ? "going" : event.rsvp.getOrDefault(viewer, "not_invited");
        json.put("rsvp", rsvp);
        int going = 0;
        for (String answer : event.rsvp.values()) {
            if (answer.equals("going")) {
                going++;
            }
        }
        json.put("attending_count", going);
        json.put("unseen_event_images_count",
                Math.max(0, imagesOf(event).size() - event.seenImages.getOrDefault(viewer, 0)));
        int requests = 0;
        for (JSONObject request : joinRequests.values()) {
            if (request.getLong("event_id") == event.id) {
                requests++;
            }
        }
        json.put("join_requests_count", event.isOwner(viewer) ? requests : 0);
        if (event.coverPhoto != null) {
            json.put("cover_photo", new JSONObject().put("id", event.id).put("cover_photo", true)
                    .put("image", event.coverPhoto));
        }
        Place venue = event.venueId == null ? null : venues.get(event.venueId);
        if (venue != null) {
            json.put("venue", placeJson(venue, viewer));
        }
        JSONArray stores = new JSONArray();
        for (long storeId : event.storeIds) {
            if (this.stores.containsKey(storeId)) {
                stores.put(new JSONObject().put("store", storeJson(this.stores.get(storeId), viewer)));
            }
        }
        json.put("stores", stores);
        JSONArray owners = wrapUsers(event.owners, "owner");
        for (JSONObject contact : event.mobileOwners) {
            owners.put(new JSONObject().put("owner", contact));
        }
        json.put("owners", owners);
        JSONArray guests = new JSONArray();
        for (Map.Entry<Long, String> guest : event.rsvp.entrySet()) {
            guests.put(new JSONObject().put("guest", user(guest.getKey()).put("rsvp", guest.getValue())));
        }
        for (JSONObject contact : event.mobileGuests) {
            guests.put(new JSONObject().put("guest", contact));
        }
        json.put("guests", guests);
        JSONArray specials = new JSONArray();
        for (Map.Entry<Long, String> special : event.specialGuests.entrySet()) {
            specials.put(new JSONObject().put("special_guest", user(special.getKey()).put("special_guest", special.getValue())));
        }
        for (JSONObject contact : event.mobileSpecialGuests) {
            specials.put(new JSONObject().put("special_guest", contact));
        }
        json.put("special_guests", specials);
        Set<String> unseen = event.unseenUpdates.getOrDefault(viewer, new HashSet<>());
        json.put("unseen_event_updates", new JSONObject().put("dress_code", unseen.contains("dress_code"))
                .put("starts_at", unseen.contains("starts_at")).put("venue_name", unseen.contains("venue_name")));
        return json;
    }

    /**
     * A list {"events": [{"event": ...}]} of the given events as the user sees them.
     */
    public JSONArray eventList(Collection<Event> list, long viewer) throws JSONException {
        JSONArray array = new JSONArray();
        for (Event event : list) {
            array.put(new JSONObject().put("event", eventJson(event, viewer)));
        }
        return array;
    }

    /** A photo as the given user sees it (model.Photo.fromJson). */
    public JSONObject imageJson(Image image, long viewer) throws JSONException {
        return new JSONObject().put("id", image.id).put("caption", image.caption)
                .put("likes_count", image.likes.size()).put("liked_by_current_user", image.likes.contains(viewer))
                .put("uploaded_by_current_user", image.uploader == viewer).put("cover_photo", false)
                .put("image", image.sizes).put("tagged_users", wrapUsers(image.tagged, "tagged_user"))
                .put("uploader", user(image.uploader));
    }

    /** A venue (model.Venue.parse). */
    public JSONObject placeJson(Place venue, long viewer) throws JSONException {
        return new JSONObject().put("id", venue.id).put("name", venue.name).put("hall", venue.hall)
                .put("address", venue.address).put("latitude", venue.latitude).put("longitude", venue.longitude)
                .put("venue_url", venue.url).put("created_by_current_user", venue.creator == viewer)
                .put("image", venue.image);
    }

    /** A store (model.Store.fromJson): its keys are lat, long and store_url. */
    public JSONObject storeJson(Place store, long viewer) throws JSONException {
        return new JSONObject().put("id", store.id).put("name", store.name).put("address", store.address)
                .put("lat", store.latitude).put("long", store.longitude).put("store_url", store.url)
                .put("created_by_current_user", store.creator == viewer).put("image", store.image);
    }

    /** A comment (model.Comment.parse). */
    public JSONObject commentJson(JSONObject comment) throws JSONException {
        return new JSONObject().put("id", comment.getLong("id")).put("content", comment.getString("content"))
                .put("commentor", user(comment.getLong("commentor_id")));
    }

    /**
     * The feed items that pass the filter, newest first: those newer than "after", or a page of 20
     * of those older than "before" (of the newest without either).
     */
    public JSONArray feedPage(Map<String, String> query, long viewer, Predicate<JSONObject> filter) throws JSONException {
        long after = Long.parseLong(query.getOrDefault("after", "0"));
        long before = Long.parseLong(query.getOrDefault("before", String.valueOf(Long.MAX_VALUE)));
        JSONArray page = new JSONArray();
        for (int i = feedItems.size() - 1; i >= 0 && (query.containsKey("after") || page.length() < 20); i--) {
            JSONObject item = feedItems.get(i);
            long id = item.getLong("id");
            if (id > after && id < before && filter.test(item)) {
                page.put(new JSONObject().put("feed_item", feedItemJson(item, viewer)));
            }
        }
        return page;
    }

    /** A feed item as the given user sees it (model.FeedItem.fromJson). */
    public JSONObject feedItemJson(JSONObject item, long viewer) throws JSONException {
        JSONObject json = new JSONObject().put("id", item.getLong("id"))
                .put("feed_item_type", item.getString("feed_item_type")).put("timestamp", item.getString("timestamp"))
                .put("actor", user(item.getLong("actor_id")));
        Event event = events.get(item.getLong("event_id"));
        if (event != null) {
            json.put("event", eventJson(event, viewer));
        }
        JSONArray actors = new JSONArray();
        JSONArray ids = item.getJSONArray("actor_ids");
        for (int i = 0; i < ids.length(); i++) {
            actors.put(new JSONObject().put("actor", user(ids.getLong(i))));
        }
        json.put("actors", actors);
        if (item.has("comment_id") && comments.containsKey(item.getLong("comment_id"))) {
            json.put("acted_upon", commentJson(comments.get(item.getLong("comment_id"))));
        }
        if (item.has("image_id") && images.containsKey(item.getLong("image_id"))) {
            json.put("acted_upon", imageJson(images.get(item.getLong("image_id")), viewer));
        }
        if (item.has("extras")) {
            json.put("extras", item.getJSONObject("extras"));
        }
        return json;
    }

    /** A notification (model.Notification.fromJson). */
    public JSONObject notificationJson(JSONObject notification, long viewer) throws JSONException {
        JSONObject json = new JSONObject().put("id", notification.getLong("id"))
                .put("notification_type", notification.getString("notification_type"))
                .put("action", notification.getString("action")).put("actor", user(notification.getLong("actor_id")));
        if (notification.has("event_id") && events.containsKey(notification.getLong("event_id"))) {
            json.put("event", eventJson(events.get(notification.getLong("event_id")), viewer));
        }
        if (notification.has("extras")) {
            json.put("extras", notification.getJSONObject("extras"));
        }
        return json;
    }
}
