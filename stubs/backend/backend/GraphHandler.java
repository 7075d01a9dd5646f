package backend;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend stand-in's part for https://graph.facebook.com, the host the Facebook SDK stand-in
 * talks to: issues access tokens for the account a device is signed in to (profiles and tokens
 * live in Backend.facebookTokens, where the sign-in by Facebook token finds them), and keeps each
 * user's albums, photos and feed posts as earlier requests stored them.
 * <ul>
 * <li>POST /oauth/access_token name[, email]: a token for that account, made on first use</li>
 * <li>GET /me/albums [limit] and POST /me/albums name: the user's albums</li>
 * <li>GET /{album-id}: the album with its photos; POST /{album-id}/photos: adds a photo, the body
 * being the image or a multipart "source" part (access_token then in the query)</li>
 * <li>GET /{photo-id}/picture: the image, which is also served at its "source" (an upload's
 * url)</li>
 * <li>GET and POST /me/feed message, link, picture: the user's posts (what a share posts)</li>
 * </ul>
 * Every call but the token and the pictures needs a valid access_token.
 */
final class GraphHandler implements Backend.Handler {
    private static final String HOST = "graph.facebook.com";
    private final Backend backend;
    private final Map<String, JSONObject> profiles = new LinkedHashMap<>();
    /** Albums by id: {"id", "name", "link", "owner", "photos": [photo ids]}. */
    private final Map<String, JSONObject> albums = new LinkedHashMap<>();
    /** Photos by id: {"id", "url", "width", "height"}, the url being that of the upload. */
    private final Map<String, JSONObject> photos = new HashMap<>();
    private final Map<String, List<JSONObject>> feeds = new HashMap<>();

    GraphHandler(Backend backend) {
        this.backend = backend;
    }

    @Override
    public boolean handle(Backend.Call call) throws IOException, JSONException {
        if (!HOST.equals(call.host)) {
            return false;
        }
        Map<String, String> params = params(call);
        String[] path = call.path.substring(1).split("/");
        if (call.is("POST", "/oauth/access_token")) {
            issueToken(call, params);
            return true;
        }
        if (call.method.equals("GET") && path.length == 2 && path[1].equals("picture")) {
            JSONObject photo = photos.get(path[0]);
            if (photo == null) {
                error(call, 404, 100, "Unsupported get request.");
            } else {
                String url = photo.getString("url");
                call.reply(200, URLConnection.guessContentTypeFromName(url), backend.uploads.get(url));
            }
            return true;
        }
        JSONObject me = backend.facebookTokens.get(params.get("access_token"));
        if (me == null) {
            error(call, 400, 190, "Invalid OAuth access token.");
            return true;
        }
        String owner = me.getString("id");
        if (call.is("GET", "/me/albums")) {
            JSONArray data = new JSONArray();
            int limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : Integer.MAX_VALUE;
            for (JSONObject album : albums.values()) {
                if (album.getString("owner").equals(owner) && data.length() < limit) {
                    data.put(albumJson(album));
                }
            }
            call.reply(200, new JSONObject().put("data", data));
        } else if (call.is("POST", "/me/albums")) {
            String id = String.valueOf(backend.nextId());
            albums.put(id, new JSONObject().put("id", id).put("name", params.get("name")).put("owner", owner)
                    .put("link", "https://www.facebook.com/album.php?fbid=" + id).put("photos", new JSONArray()));
            call.reply(200, new JSONObject().put("id", id));
        } else if (call.path.equals("/me/feed")) {
            List<JSONObject> feed = feeds.computeIfAbsent(owner, id -> new ArrayList<>());
            if (call.method.equals("POST")) {
                JSONObject post = new JSONObject().put("id", owner + "_" + backend.nextId())
                        .put("message", params.get("message")).put("link", params.get("link"))
                        .put("picture", params.get("picture"));
                feed.add(0, post);
                call.reply(200, new JSONObject().put("id", post.getString("id")));
            } else {
                call.reply(200, new JSONObject().put("data", new JSONArray(feed)));
            }
        } else if (path.length == 1 && call.method.equals("GET") && albums.containsKey(path[0])) {
            JSONObject album = albums.get(path[0]);
            JSONArray data = new JSONArray();
            JSONArray ids = album.getJSONArray("photos");
            for (int i = 0; i < ids.length(); i++) {
                JSONObject photo = photos.get(ids.getString(i));
                JSONObject image = new JSONObject().put("width", photo.getInt("width")).put("height", photo.getInt("height"))
                        .put("source", "https://" + HOST + photo.getString("url"));
                data.put(new JSONObject().put("id", photo.getString("id")).put("width", photo.getInt("width"))
                        .put("height", photo.getInt("height")).put("images", new JSONArray().put(image)));
            }
            call.reply(200, new JSONObject().put("id", album.getString("id")).put("name", album.opt("name"))
                    .put("photos", new JSONObject().put("data", data)));
        } else if (path.length == 2 && path[1].equals("photos") && call.method.equals("POST")
                && albums.containsKey(path[0])) {
            addPhoto(call, albums.get(path[0]), owner);
        } else {
            error(call, 400, 100, "Unsupported " + call.method.toLowerCase() + " request.");
        }
        return true;
    }

    /**
     * A token for the named account, whose profile is made on first use; an empty name means no
     * account is signed in on the device.
     */
    private void issueToken(Backend.Call call, Map<String, String> params) throws IOException, JSONException {
        String name = params.getOrDefault("name", "").trim();
        if (name.isEmpty()) {
            error(call, 400, 1, "No Facebook account is signed in on this device.");
            return;
        }
        JSONObject profile = profiles.get(name);
        if (profile == null) {
            int space = name.lastIndexOf(' ');
            profile = new JSONObject().put("id", String.valueOf(backend.nextId())).put("name", name)
                    .put("first_name", space < 0 ? name : name.substring(0, space))
                    .put("last_name", space < 0 ? null : name.substring(space + 1));
            profiles.put(name, profile);
        }
        if (params.containsKey("email")) {
            profile.put("email", params.get("email"));
        }
        String token = Backend.newToken();
        backend.facebookTokens.put(token, profile);
        call.reply(200, new JSONObject().put("access_token", token).put("token_type", "bearer")
                .put("expires_in", 5184000).put("user_id", profile.getString("id")));
    }

    /**
     * Keeps the image (the body, or its multipart "source" part) among the uploads as a new photo
     * of the album, the album's cover from then on. A body that is no image is refused.
     */
    private void addPhoto(Backend.Call call, JSONObject album, String owner) throws IOException, JSONException {
        if (!album.getString("owner").equals(owner)) {
            error(call, 403, 200, "Permissions error");
            return;
        }
        Backend.Part source = call.parts().get("source");
        byte[] bytes = source != null ? source.bytes : call.body;
        String type = String.valueOf(URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes)));
        JSONObject size = backend.saveUpload(new Backend.Part("source", "photo." + type.replace("image/", ""), bytes))
                .getJSONObject("original");
        if (size.getInt("width") == 0) {
            error(call, 400, 324, "Requires upload file");
            return;
        }
        String id = String.valueOf(backend.nextId());
        photos.put(id, size.put("id", id));
        album.getJSONArray("photos").put(id);
        call.reply(200, new JSONObject().put("id", id));
    }

    private static JSONObject albumJson(JSONObject album) throws JSONException {
        JSONObject json = new JSONObject().put("id", album.getString("id")).put("name", album.opt("name"))
                .put("link", album.opt("link"));
        JSONArray ids = album.getJSONArray("photos");
        if (ids.length() > 0) {
            json.put("cover_photo", new JSONObject().put("id", ids.getString(ids.length() - 1)));
        }
        return json;
    }

    /**
     * The query's parameters, with those of a form body.
     */
    private static Map<String, String> params(Backend.Call call) throws IOException {
        Map<String, String> params = new HashMap<>(call.query);
        if (String.valueOf(call.headers.getFirst("Content-type")).startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(call.body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static void error(Backend.Call call, int status, int code, String message) throws IOException, JSONException {
        call.reply(status, new JSONObject().put("error", new JSONObject().put("message", message)
                .put("type", code == 190 ? "OAuthException" : "GraphMethodException").put("code", code)));
    }
}
