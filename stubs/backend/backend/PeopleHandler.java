package backend;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend stand-in's people: the user's friends, the search of all users and someone's
 * profile. Friends are those Backend.friendsOf holds (contact sync, shared events); the Graph part
 * keeps no Facebook friendships, so an fb_access_token adds nobody.
 * <ul>
 * <li>GET /friends [fb_access_token]: {"users": [{"user"}]}</li>
 * <li>GET /users/search q: the other users whose name or e-mail contains q, in any case</li>
 * <li>GET /users/{id}: {"user"} with events_count and friends_count; 404 for an unknown id</li>
 * </ul>
 */
final class PeopleHandler implements Backend.Handler {
    private final Backend backend;

    PeopleHandler(Backend backend) {
        this.backend = backend;
    }

    @Override
    public boolean handle(Backend.Call call) throws IOException, JSONException {
        if (!call.api || !call.method.equals("GET")) {
            return false;
        }
        long me = call.user == null ? 0 : call.user.getLong("id");
        if (call.path.equals("/friends")) {
            JSONArray users = new JSONArray();
            for (long id : backend.friendsOf(me)) {
                if (backend.users.containsKey(id)) {
                    users.put(new JSONObject().put("user", backend.userJson(backend.users.get(id))));
                }
            }
            call.reply(200, new JSONObject().put("users", users));
        } else if (call.path.equals("/users/search")) {
            String q = call.query.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
            JSONArray users = new JSONArray();
            for (JSONObject user : backend.users.values()) {
                String text = (user.optString("name") + " " + user.optString("first_name") + " "
                        + user.optString("last_name") + " " + user.optString("email")).toLowerCase(Locale.ROOT);
                if (!q.isEmpty() && user.getLong("id") != me && text.contains(q)) {
                    users.put(new JSONObject().put("user", backend.userJson(user)));
                }
            }
            call.reply(200, new JSONObject().put("users", users));
        } else if (call.path.matches("/users/\\d+")) {
            JSONObject user = backend.users.get(Long.parseLong(call.path.substring("/users/".length())));
            if (user == null) {
                call.reply(404, new JSONObject().put("message", "User not found"));
            } else {
                call.reply(200, new JSONObject().put("user", backend.userJson(user)));
            }
        } else {
            return false;
        }
        return true;
    }
}
