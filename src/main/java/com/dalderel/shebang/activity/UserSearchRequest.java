/*
 * Runs a GET to /users/search for the single contacts picker. getOkBody parses the "users" array
 * into User objects and sorts them by display name. onSuccess gives them to the shebang adapter,
 * installs a UserSectionController as the picker's filter and registers UserLayoutListener, so the
 * side index refreshes once the list has a height. When users is null, nothing is shown and only a
 * debug line is logged.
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

class UserSearchRequest extends ApiTask {
    /**
     * Set by getOkBody and read by UserSectionController.refresh through this request.
     */
    ArrayList<User> users;
    final SingleContactsPicker3 picker;


    public UserSearchRequest(SingleContactsPicker3 p_, Context context)
    {
        super(context, null, true, HttpMethod.GET);
        picker = p_;
        this.path = "/users/search";
    }

    @Override
    public void onSuccess(String body) {
        super.onSuccess(body);
        if (users != null) {
            picker.getShebangAdapter().setItems(users);
            picker.setShebangFilter(new UserSectionController(this, (Activity) getActivity(),
                    picker.getSideIndex(), picker.getShebangListView(), picker.getSelectedIndexTextView()));
            picker.getShebangListView().getViewTreeObserver().addOnGlobalLayoutListener(new UserLayoutListener(this));
        } else {
            Logger.debug(getClass().getName(), "USERS  NULL");
        }
    }


    @Override
    public String getOkBody() {
        try {
            JSONObject json = new JSONObject(responseBody);
            // If the array cannot be read, the exception skips both this assignment and the sort.
            users = User.fromJsonArray(json.getJSONArray("users"), "user");
            Collections.sort(users, new UserNameComparator(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getOkBody();

    }
}
