/*
 * Runs a GET search against "/users/search" for the picker. getOkBody parses the response's
 * "users" array and sorts it by display name. onSuccess then puts those users into the picker's
 * adapter and installs a new section adapter, which refreshes after the next layout. If parsing
 * failed the users field stays as before, and null only logs.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.Logger;

class UserSearchTask extends ApiTask {

    final ContactsPicker3 picker;
    /**
     * Filled by getOkBody; onSuccess depends on it having been set from the same response.
     */
    ArrayList<User> users;

    public UserSearchTask(ContactsPicker3 picker,Context context) {
        super(context, null, true, HttpMethod.GET);

        this.picker=picker;

        path = "/users/search";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();


    }

    @Override
    public void onResponse(String response) {
        super.onResponse(response);
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);


        if (users!=null) {
            picker.getShebangAdapter().setItems(users);
            // The new section adapter reads users from this task, so the task must outlive the
            // adapter.
            picker.setShebangFilter(new ContactsSectionAdapter(this,(Activity) getContext(),picker.getSideIndex(),picker.getShebangListView(),picker.getSelectedIndexTextView()));

            picker.getShebangListView().getViewTreeObserver().addOnGlobalLayoutListener(new UserSearchLayoutListener(this));
        } else {
            Logger.log(getClass().getName(),"USERS "+" NULL");
        }

    }

    @Override
    public String getOkBody() {

        try {
            // Malformed JSON or a missing "users" key is only printed, leaving users unchanged.
            users = User.fromJsonArray(new JSONObject(responseBody).getJSONArray("users"), "user");
            Collections.sort(users, new UserNameComparator2(this));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.getOkBody();
    }

}
