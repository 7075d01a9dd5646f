package com.dalderel.shebang.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.activity.UserProfileActivity;
import com.dalderel.shebang.utils.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A person: a user of the server (parsed from its JSON) or a device contact (built with the
 * setters, reached by mobile number or e-mail). Serializable because it travels as the "user"
 * Intent extra and inside ItemList extras.
 */
public class User implements Serializable {
    long id;
    String firstName;
    String lastName;
    String name;
    String username;
    String email;
    String gender;
    String mobileNumber;
    boolean mobileNumberVerified;
    String mobileVerificationCode;
    String facebookId;
    PhotoSizes2 avatar;
    PhotoSizes2 profilePicture;
    int eventsCount;
    int friendsCount;
    AuthMethod accountType = AuthMethod.SHEBANG;

    /**
     * Absent or JSON-null keys are skipped. A value of the wrong type throws, and the user is then
     * dropped as null, like Event.fromJson.
     */
    public static User fromJson(JSONObject userObj) {
        User user = new User();
        try {
            if (!userObj.isNull("id")) {
                user.id = userObj.getLong("id");
            }
            if (!userObj.isNull("first_name")) {
                user.firstName = userObj.getString("first_name");
            }
            if (!userObj.isNull("last_name")) {
                user.lastName = userObj.getString("last_name");
            }
            if (!userObj.isNull("name")) {
                user.name = userObj.getString("name");
            }
            if (!userObj.isNull("username")) {
                user.username = userObj.getString("username");
            }
            if (!userObj.isNull("email")) {
                user.email = userObj.getString("email");
            }
            if (!userObj.isNull("gender")) {
                user.gender = userObj.getString("gender");
            }
            if (!userObj.isNull("mobile_number")) {
                user.mobileNumber = userObj.getString("mobile_number");
            }
            if (!userObj.isNull("mobile_number_verified")) {
                user.mobileNumberVerified = userObj.getBoolean("mobile_number_verified");
            }
            if (!userObj.isNull("mobile_verification_code")) {
                user.mobileVerificationCode = userObj.getString("mobile_verification_code");
            }
            if (!userObj.isNull("fb_id")) {
                user.facebookId = userObj.getString("fb_id");
            }
            if (userObj.optJSONObject("avatar") != null) {
                user.avatar = PhotoSizes2.fromJson(userObj.getJSONObject("avatar"));
            }
            if (userObj.optJSONObject("profile_picture") != null) {
                user.profilePicture = PhotoSizes2.fromJson(userObj.getJSONObject("profile_picture"));
            }
            if (!userObj.isNull("events_count")) {
                user.eventsCount = userObj.getInt("events_count");
            }
            if (!userObj.isNull("friends_count")) {
                user.friendsCount = userObj.getInt("friends_count");
            }
        } catch (JSONException e) {
            Logger.logException(e, true);
            user = null;
        }
        return user;
    }

    /**
     * Each array element wraps the user under the given key ("user", "owner", "guest", ...).
     * Malformed elements and users that fail to parse are skipped; never null.
     */
    public static ArrayList<User> fromJsonArray(JSONArray userArray, String key) {
        ArrayList<User> arr = new ArrayList<>();
        for (int i = 0; i < userArray.length(); i++) {
            try {
                User user = fromJson(userArray.getJSONObject(i).getJSONObject(key));
                if (user != null) {
                    arr.add(user);
                }
            } catch (JSONException e) {
                Logger.logException(e, true);
            }
        }
        return arr;
    }

    /**
     * Keeps the signed-in user's JSON in the SHEBANG_SHARED file. A reply that carries an
     * "auth_token" also replaces the stored session token, which AuthStore hands to requests.
     */
    public static void saveCurrent(Context context, JSONObject userObj) {
        SharedPreferences.Editor editor = context.getSharedPreferences("SHEBANG_SHARED", Context.MODE_PRIVATE).edit();
        editor.putString("current_user", userObj.toString());
        if (!userObj.isNull("auth_token")) {
            editor.putString("auth_token", userObj.optString("auth_token"));
        }
        editor.apply();
    }

    /**
     * The user saved by saveCurrent, or null when nobody is signed in.
     */
    public static User getCurrent(Context context) {
        String stored = context.getSharedPreferences("SHEBANG_SHARED", Context.MODE_PRIVATE).getString("current_user", null);
        if (stored == null) {
            return null;
        }
        try {
            return fromJson(new JSONObject(stored));
        } catch (JSONException e) {
            Logger.logException(e, true);
            return null;
        }
    }

    public static User getCurrentUser(Context context) {
        return getCurrent(context);
    }

    /**
     * Fetches the signed-in user again (GET /users/me), saves it, and then has the screen show it
     * through refreshViews. A failed request leaves the saved user as it was.
     */
    public static void refreshCurrent(Context context, final ShebangBaseActivity activity) {
        new ApiTask(context, null, true, HttpMethod.GET) {
            {
                path = "/users/me";
            }

            @Override
            public String getOkBody() {
                try {
                    saveCurrent(getContext(), new JSONObject(responseBody).getJSONObject("user"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return super.getOkBody();
            }

            @Override
            public void onSuccess(String result) {
                activity.refreshViews();
            }
        }.execute();
    }

    /**
     * Keeps the last friends reply (its "users" array) under "friends".
     */
    public static void saveFriendsList(Context context, JSONObject friendsObj) {
        context.getSharedPreferences("SHEBANG_SHARED", Context.MODE_PRIVATE).edit()
                .putString("friends", friendsObj.toString()).apply();
    }

    /**
     * Opens the user's profile screen, which reads the user from the "user" extra.
     */
    public static void openProfile(Context context, User user) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("user", user);
        context.startActivity(intent);
    }

    /**
     * Same server account when both have ids; otherwise the same mobile number, or else the same
     * e-mail, as device contacts carry only one of those.
     */
    public static boolean isSameAccount(User first, User second) {
        if (first.id != 0 && second.id != 0) {
            return first.id == second.id;
        }
        if (first.mobileNumber != null && second.mobileNumber != null) {
            return first.mobileNumber.equals(second.mobileNumber);
        }
        return first.email != null && first.email.equals(second.email);
    }

    public static boolean containsAccount(User user, List<User> users) {
        for (User entry : users) {
            if (isSameAccount(user, entry)) {
                return true;
            }
        }
        return false;
    }

    /**
     * "First Last" when the names are known, else the server's name, else the contact name.
     */
    public String getDisplayName() {
        if (firstName != null) {
            return lastName != null ? firstName + " " + lastName : firstName;
        }
        return name != null ? name : username;
    }

    /**
     * The display name, by which the pickers' lists sort, index and filter people.
     */
    @Override
    public String toString() {
        return getDisplayName();
    }

    public String getName() {
        return name != null ? name : getDisplayName();
    }

    public String getUsername() {
        return username != null ? username : getDisplayName();
    }

    public long getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public boolean isMobileNumberVerified() {
        return mobileNumberVerified;
    }

    public String getMobileVerificationCode() {
        return mobileVerificationCode;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public boolean hasFacebookId() {
        return facebookId != null && !facebookId.isEmpty();
    }

    public PhotoSizes2 getAvatar() {
        return avatar;
    }

    public PhotoSizes2 getProfilePicture() {
        return profilePicture != null ? profilePicture : avatar;
    }

    public int getEventsCount() {
        return eventsCount;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public AuthMethod getAccountType() {
        return accountType;
    }

    public void setAccountType(AuthMethod accountType) {
        this.accountType = accountType;
    }
}
