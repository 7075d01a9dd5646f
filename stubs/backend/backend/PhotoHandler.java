package backend;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend stand-in's event photos: an event's images (newest first; listing them counts them
 * as seen by the viewer), uploading one (multipart image[image] and image[caption]), adding photos
 * by URL (add_multiple, which takes the pictures from the files this server already serves, such
 * as the Facebook stand-in's photos) and tagging users in a photo. Each new photo makes an
 * image_added feed item and tells the other members; a tag makes an image_tagged item and tells
 * the tagged users.
 */
final class PhotoHandler implements Backend.Handler {
    private static final Pattern IMAGES = Pattern.compile("/events/(\\d+)/images(/add_multiple|/(\\d+)/tag)?");
    private final Backend backend;

    PhotoHandler(Backend backend) {
        this.backend = backend;
    }

    @Override
    public boolean handle(Backend.Call call) throws IOException, JSONException {
        Matcher path = IMAGES.matcher(call.path);
        if (!call.api || !path.matches()
                || !(call.method.equals("POST") || call.method.equals("GET") && path.group(2) == null)) {
            return false;
        }
        long viewer = call.user.getLong("id");
        Events.Event event = backend.events.events.get(Long.parseLong(path.group(1)));
        if (event == null) {
            call.reply(404, new JSONObject().put("message", "This event no longer exists."));
        } else if (call.method.equals("GET")) {
            list(call, event, viewer);
        } else if (!event.isMember(viewer)) {
            call.reply(403, new JSONObject().put("message", "You are not a guest of this event."));
        } else if (path.group(2) == null) {
            upload(call, event, viewer);
        } else if (path.group(3) == null) {
            addMultiple(call, event, viewer);
        } else {
            tag(call, event, viewer, backend.events.images.get(Long.parseLong(path.group(3))));
        }
        return true;
    }

    private void list(Backend.Call call, Events.Event event, long viewer) throws IOException, JSONException {
        List<Events.Image> images = backend.events.imagesOf(event);
        Collections.reverse(images);
        JSONArray array = new JSONArray();
        for (Events.Image image : images) {
            array.put(new JSONObject().put("image", backend.events.imageJson(image, viewer)));
        }
        event.seenImages.put(viewer, images.size());
        call.reply(200, new JSONObject().put("images", array));
    }

    private void upload(Backend.Call call, Events.Event event, long viewer) throws IOException, JSONException {
        Backend.Part file = call.parts().get("image[image]");
        JSONObject sizes = file == null || file.filename == null ? null : backend.saveUpload(file);
        if (sizes == null || sizes.getJSONObject("original").getInt("width") == 0) {
            call.reply(422, errors("Image must be a picture"));
            return;
        }
        Events.Image image = add(event, viewer, sizes, call.field("image[caption]"));
        call.reply(201, new JSONObject().put("image", backend.events.imageJson(image, viewer)));
    }

    /**
     * Adds every photo of {"images": [{"remote_image_url", "caption"}]}, or none when one of the
     * URLs names no picture this server holds.
     */
    private void addMultiple(Backend.Call call, Events.Event event, long viewer) throws IOException, JSONException {
        JSONArray wanted = call.json().optJSONArray("images");
        if (wanted == null || wanted.length() == 0) {
            call.reply(422, errors("Images can't be blank"));
            return;
        }
        List<JSONObject> sizes = new ArrayList<>();
        for (int i = 0; i < wanted.length(); i++) {
            String url = wanted.getJSONObject(i).optString("remote_image_url");
            String file;
            try {
                file = URI.create(url).getPath();
            } catch (IllegalArgumentException e) {
                file = null;
            }
            byte[] bytes = file == null ? null : backend.uploads.get(file);
            JSONObject saved = bytes == null ? null
                    : backend.saveUpload(new Backend.Part("image", file.substring(file.lastIndexOf('/') + 1), bytes));
            if (saved == null || saved.getJSONObject("original").getInt("width") == 0) {
                call.reply(422, errors("Image could not be downloaded from " + url));
                return;
            }
            sizes.add(saved);
        }
        JSONArray added = new JSONArray();
        for (int i = 0; i < sizes.size(); i++) {
            Events.Image image = add(event, viewer, sizes.get(i), wanted.getJSONObject(i).optString("caption", null));
            added.put(new JSONObject().put("image", backend.events.imageJson(image, viewer)));
        }
        call.reply(201, new JSONObject().put("images", added));
    }

    private Events.Image add(Events.Event event, long viewer, JSONObject sizes, String caption) throws JSONException {
        Events events = backend.events;
        Events.Image image = events.newImage(event, viewer);
        image.sizes = sizes;
        image.caption = caption;
        // The uploader has seen the photo.
        event.seenImages.merge(viewer, 1, Integer::sum);
        events.addFeedItem("image_added", event, viewer, null, "image_id", image.id, null);
        events.notify(event.members(), "image_added",
                backend.users.get(viewer).optString("name") + " added a photo to " + event.name, viewer, event, null);
        return image;
    }

    /**
     * Tags the users {"image": {"tagged_users_attributes": [{"id", ...}]}} names, those not tagged
     * yet, in a photo of the event.
     */
    private void tag(Backend.Call call, Events.Event event, long viewer, Events.Image image)
            throws IOException, JSONException {
        if (image == null || image.eventId != event.id) {
            call.reply(404, new JSONObject().put("message", "This photo no longer exists."));
            return;
        }
        JSONObject form = call.json().optJSONObject("image");
        JSONArray users = form == null ? null : form.optJSONArray("tagged_users_attributes");
        List<Long> tagged = new ArrayList<>();
        for (int i = 0; users != null && i < users.length(); i++) {
            long id = users.getJSONObject(i).optLong("id", -1);
            if (!backend.users.containsKey(id)) {
                call.reply(422, errors("Tagged users must be users of the app"));
                return;
            }
            if (!image.tagged.contains(id) && !tagged.contains(id)) {
                tagged.add(id);
            }
        }
        if (!tagged.isEmpty()) {
            image.tagged.addAll(tagged);
            backend.events.addFeedItem("image_tagged", event, viewer, tagged, "image_id", image.id, null);
            backend.events.notify(tagged, "image_tagged",
                    backend.users.get(viewer).optString("name") + " tagged you in a photo of " + event.name, viewer, event, null);
        }
        call.reply(200, new JSONObject().put("image", backend.events.imageJson(image, viewer)));
    }

    private static JSONObject errors(String message) throws JSONException {
        return new JSONObject().put("errors", new JSONArray().put(message));
    }
}
