package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The notifications area of the backend stand-in: GET /notifications[?page=n] lists the
 * notifications the other areas sent to the user, newest first, 20 a page. A join request that
 * was accepted or rejected is no longer listed.
 */
final class NotificationHandler implements Backend.Handler {
    private static final int PAGE_SIZE = 20;
    private final Backend backend;

    NotificationHandler(Backend backend) {
        this.backend = backend;
    }

    @Override
    public boolean handle(Backend.Call call) throws IOException, JSONException {
        if (!call.is("GET", "/notifications")) {
            return false;
        }
        long viewer = call.user.getLong("id");
        List<JSONObject> own = new ArrayList<>();
        List<JSONObject> all = backend.events.notifications;
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject notification = all.get(i);
            if (notification.getLong("user_id") == viewer && !answered(notification)) {
                own.add(notification);
            }
        }
        int page = Math.max(1, Integer.parseInt(call.query.getOrDefault("page", "1")));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(own.size(), page * PAGE_SIZE); i++) {
            list.put(new JSONObject().put("notification", backend.events.notificationJson(own.get(i), viewer)));
        }
        call.reply(200, new JSONObject().put("notifications", list));
        return true;
    }

    private boolean answered(JSONObject notification) throws JSONException {
        return notification.getString("notification_type").equals("join_request")
                && !backend.events.joinRequests.containsKey(notification.getJSONObject("extras").getLong("join_request_id"));
    }
}
