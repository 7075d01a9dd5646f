/*
 * Reloads the signed-in user with a GET to /users/me, saves the reply as the current user, copies
 * it into MyProfileActivity.currentUser and then redraws the profile views.
 */
package com.dalderel.shebang.activity;

import android.content.Context;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.User;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileFetchTask extends ApiTask {

    final MyProfileActivity activity;

    public UserProfileFetchTask(MyProfileActivity activity, Context context, long userId) {
        super(context, null, true, HttpMethod.GET);
        this.activity = activity;
        this.path = "/users/me";
    }

    @Override
    public void onSuccess(String responseBody) {
        super.onSuccess(responseBody);
        activity.refreshViews();
    }

    @Override
    public String getOkBody() {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            User.saveCurrent(getContext(), jsonObject.getJSONObject("user"));
            // Reading back the saved user makes currentUser match what User.getCurrent returns
            // elsewhere.
            activity.currentUser = User.getCurrent(getContext());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getOkBody();
    }
}
