package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend stand-in's accounts: sign-up, sessions (e-mail/password or a Facebook token),
 * password reset, the current user and its profile, linking a Facebook account, mobile-number
 * verification, push device registration and contact sync.
 */
final class AccountHandler implements Backend.Handler {
    private final Backend backend;
    private final Random random = new Random();
    /** Device registrations per user id: {"platform", "token"}. */
    final java.util.Map<Long, List<JSONObject>> devices = new java.util.HashMap<>();
    /** The contacts each user synced last. */
    final java.util.Map<Long, JSONArray> contacts = new java.util.HashMap<>();
    /** E-mail addresses a password reset was asked for. */
    final List<String> passwordResets = new ArrayList<>();

    AccountHandler(Backend backend) {
        this.backend = backend;
    }

    @Override
    public boolean handle(Backend.Call call) throws IOException, JSONException {
        JSONObject user = call.user;
        if (call.is("POST", "/users")) {
            signUp(call);
        } else if (call.is("POST", "/sessions")) {
            signIn(call);
        } else if (call.is("POST", "/passwords")) {
            JSONObject form = call.json().optJSONObject("user");
            JSONObject owner = form == null ? null : byEmail(form.optString("email"));
            if (owner == null) {
                call.reply(422, errors("Email not found"));
            } else {
                passwordResets.add(owner.getString("email"));
                call.reply(200, new JSONObject());
            }
        } else if (call.is("GET", "/users/me")) {
            call.reply(200, new JSONObject().put("user", backend.selfJson(user)));
        } else if (call.is("PATCH", "/users")) {
            updateProfile(call, user);
        } else if (call.is("POST", "/verifications")) {
            if (user.isNull("mobile_number")) {
                call.reply(422, errors("Mobile number can't be blank"));
            } else {
                user.put("mobile_verification_code", newCode());
                call.reply(200, new JSONObject().put("user", backend.selfJson(user)));
            }
        } else if (call.is("PATCH", "/verifications")) {
            JSONObject verification = call.json().optJSONObject("verification");
            String code = verification == null ? null : verification.optString("code", null);
            if (code == null || !code.equals(user.optString("mobile_verification_code", null))) {
                call.reply(422, errors("Verification code is invalid"));
            } else {
                user.put("mobile_number_verified", true);
                call.reply(200, new JSONObject().put("user", backend.selfJson(user)));
            }
        } else if (call.is("POST", "/users/facebook")) {
            JSONObject credentials = call.json().optJSONObject("user");
            JSONObject profile = credentials == null ? null : backend.facebookTokens.get(credentials.optString("fb_access_token"));
            JSONObject owner = profile == null ? null : byFacebookId(profile.getString("id"));
            if (profile == null) {
                call.reply(422, errors("Invalid Facebook access token."));
            } else if (owner != null && owner != user) {
                call.reply(422, errors("This Facebook account is connected to another user"));
            } else {
                user.put("fb_id", profile.getString("id"));
                call.reply(200, new JSONObject().put("user", backend.selfJson(user)));
            }
        } else if (call.is("DELETE", "/users/facebook")) {
            user.remove("fb_id");
            call.reply(200, new JSONObject().put("user", backend.selfJson(user)));
        } else if (call.is("PATCH", "/device")) {
            JSONObject device = call.json().getJSONObject("device");
            List<JSONObject> own = devices.computeIfAbsent(user.getLong("id"), id -> new ArrayList<>());
            own.removeIf(known -> known.optString("token").equals(device.optString("token")));
            own.add(device);
            call.reply(200, new JSONObject().put("device", device));
        } else if (call.path.equals("/users/sync_contacts")) {
            syncContacts(call, user);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Multipart user[name] ("first last"), user[email], user[password],
     * user[password_confirmation], user[gender] and an optional user[avatar] file. The reply has
     * no token: the session starts with POST /sessions.
     */
    private void signUp(Backend.Call call) throws IOException, JSONException {
        String email = call.field("user[email]");
        String password = String.valueOf(call.field("user[password]"));
        List<String> errors = new ArrayList<>();
        if (email == null || !email.contains("@")) {
            errors.add("Email is invalid");
        } else if (byEmail(email) != null) {
            errors.add("Email has already been taken");
        }
        if (password.length() < 8) {
            errors.add("Password is too short (minimum is 8 characters)");
        }
        if (!password.equals(call.field("user[password_confirmation]"))) {
            errors.add("Password confirmation doesn't match Password");
        }
        if (!errors.isEmpty()) {
            call.reply(422, new JSONObject().put("errors", new JSONArray(errors)));
            return;
        }
        JSONObject user = newUser();
        String name = call.field("user[name]");
        if (name != null) {
            setNames(user, name.contains(" ") ? name.substring(0, name.indexOf(' ')) : name,
                    name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : null);
        }
        user.put("email", email).put("password", password).put("gender", call.field("user[gender]"));
        Backend.Part avatar = call.parts().get("user[avatar]");
        if (avatar != null && avatar.filename != null) {
            user.put("avatar", backend.saveUpload(avatar));
        }
        call.reply(200, new JSONObject().put("user", backend.selfJson(user)));
    }

    /**
     * {"user": {"email", "password"}} or {"user": {"fb_access_token"}}: a token the Graph part
     * issued signs in the account with that Facebook id (or e-mail), made on first use. The reply's
     * user carries the session token.
     */
    private void signIn(Backend.Call call) throws IOException, JSONException {
        JSONObject credentials = call.json().optJSONObject("user");
        if (credentials == null) {
            credentials = new JSONObject();
        }
        JSONObject user = null;
        JSONObject profile = backend.facebookTokens.get(credentials.optString("fb_access_token"));
        if (profile != null) {
            user = byFacebookId(profile.getString("id"));
            if (user == null) {
                user = byEmail(profile.optString("email", null));
            }
            if (user == null) {
                user = newUser().put("email", profile.opt("email")).put("gender", profile.opt("gender"));
                setNames(user, profile.optString("first_name"), profile.optString("last_name", null));
            }
            user.put("fb_id", profile.getString("id"));
        } else if (!credentials.has("fb_access_token")) {
            user = byEmail(credentials.optString("email"));
            if (user != null && !credentials.optString("password").equals(user.optString("password", null))) {
                user = null;
            }
        }
        if (user == null) {
            call.reply(401, new JSONObject().put("message", credentials.has("fb_access_token")
                    ? "Invalid Facebook access token." : "Invalid email or password."));
            return;
        }
        if (user.isNull("auth_token")) {
            user.put("auth_token", Backend.newToken());
        }
        call.reply(200, new JSONObject().put("user", backend.selfJson(user).put("auth_token", user.getString("auth_token"))));
    }

    /**
     * Multipart user[first_name], user[last_name], user[email] with user[current_password], an
     * optional user[avatar] file; or user[mobile_number] alone, which needs verifying again and is
     * sent a new code.
     */
    private void updateProfile(Backend.Call call, JSONObject user) throws IOException, JSONException {
        String currentPassword = call.field("user[current_password]");
        if (currentPassword != null && !currentPassword.equals(user.optString("password"))) {
            call.reply(422, errors("Current password is invalid"));
            return;
        }
        String email = call.field("user[email]");
        JSONObject owner = email == null ? null : byEmail(email);
        if (owner != null && owner != user) {
            call.reply(422, errors("Email has already been taken"));
            return;
        }
        if (email != null) {
            user.put("email", email);
        }
        if (call.field("user[first_name]") != null) {
            setNames(user, call.field("user[first_name]"), call.field("user[last_name]"));
        }
        Backend.Part avatar = call.parts().get("user[avatar]");
        if (avatar != null && avatar.filename != null) {
            user.put("avatar", backend.saveUpload(avatar));
        }
        String mobile = call.field("user[mobile_number]");
        if (mobile != null) {
            user.put("mobile_number", mobile).put("mobile_number_verified", false).put("mobile_verification_code", newCode());
        }
        call.reply(200, new JSONObject().put("user", backend.selfJson(user)));
    }

    /**
     * {"contacts": [{"name", "phone_numbers": [...]}]}: the users whose mobile number is in the
     * contacts become friends of the sender (a new friend is notified); the reply lists them as
     * {"users": [{"user"}]}.
     */
    private void syncContacts(Backend.Call call, JSONObject user) throws IOException, JSONException {
        if (!call.method.equals("GET")) {
            contacts.put(user.getLong("id"), call.json().optJSONArray("contacts"));
        }
        JSONArray synced = contacts.get(user.getLong("id"));
        JSONArray found = new JSONArray();
        for (JSONObject other : backend.users.values()) {
            if (other != user && !other.isNull("mobile_number") && listed(other.getString("mobile_number"), synced)) {
                if (!backend.friends.getOrDefault(user.getLong("id"), java.util.Collections.emptySet()).contains(other.getLong("id"))) {
                    backend.events.notify(List.of(other.getLong("id")), "friend_added",
                            user.optString("name") + " is now your friend on Shebang", user.getLong("id"), null, null);
                }
                backend.befriend(user.getLong("id"), other.getLong("id"));
                found.put(new JSONObject().put("user", backend.userJson(other)));
            }
        }
        call.reply(200, new JSONObject().put("users", found));
    }

    /**
     * Whether a phone number is among the contacts, written with or without the country code:
     * "+20101234567" matches "0101234567".
     */
    private static boolean listed(String number, JSONArray contacts) throws JSONException {
        String digits = number.replaceAll("\\D", "").replaceFirst("^0+", "");
        for (int i = 0; contacts != null && i < contacts.length(); i++) {
            JSONArray numbers = contacts.getJSONObject(i).optJSONArray("phone_numbers");
            for (int j = 0; numbers != null && j < numbers.length(); j++) {
                String other = numbers.getString(j).replaceAll("\\D", "").replaceFirst("^0+", "");
                String shorter = other.length() < digits.length() ? other : digits;
                if (shorter.length() >= 7 && (digits.endsWith(other) || other.endsWith(digits))) {
                    return true;
                }
            }
        }
        return false;
    }

    private JSONObject newUser() throws JSONException {
        JSONObject user = new JSONObject().put("id", backend.nextId()).put("mobile_number_verified", false);
        backend.users.put(user.getLong("id"), user);
        return user;
    }

    private static void setNames(JSONObject user, String first, String last) throws JSONException {
        user.put("first_name", first).put("last_name", last)
                .put("name", last == null || last.isEmpty() ? first : first + " " + last);
    }

    private JSONObject byFacebookId(String facebookId) {
        for (JSONObject user : backend.users.values()) {
            if (facebookId.equals(user.optString("fb_id", null))) {
                return user;
            }
        }
        return null;
    }

    private JSONObject byEmail(String email) {
        for (JSONObject user : backend.users.values()) {
            if (email != null && email.equalsIgnoreCase(user.optString("email"))) {
                return user;
            }
        }
        return null;
    }

    private String newCode() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    private static JSONObject errors(String message) throws JSONException {
        return new JSONObject().put("errors", new JSONArray().put(message));
    }
}
