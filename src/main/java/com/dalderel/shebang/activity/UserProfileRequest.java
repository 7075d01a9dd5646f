/*
 * Fetches one user's profile with a GET. For user id 42 the path is "/users/42". getOkBody parses
 * the response's "user" object into activity.user, and a JSON error is printed and leaves
 * activity.user unchanged. onSuccess, after the base handling, asks the activity to refresh its
 * counts.
 */
package com.dalderel.shebang.activity;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.User;

public class UserProfileRequest extends ApiTask {


    final UserProfileActivity activity;


    public UserProfileRequest(UserProfileActivity p_, Context context, long userId)
    {
        super(context, null, true, HttpMethod.GET);
        activity = p_;
        this.path = "/users/" + userId;
    }

    @Override
    public void onSuccess(String body) {
        super.onSuccess(body);
        activity.refreshCounts();

    }

    @Override
    public String getOkBody() {
        try {
            JSONObject json = new JSONObject(responseBody);
            activity.user = User.fromJson(json.getJSONObject("user"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getOkBody();
    }
}
