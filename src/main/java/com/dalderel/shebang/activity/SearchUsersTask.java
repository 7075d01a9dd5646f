/*
 * Runs a GET to /users/search for the search screen. The activity toggles between progress and the
 * list around the request. getOkBody parses the "users" array into users, and onSuccess puts those
 * users into the activity's adapter in place of the old rows.
 */
package com.dalderel.shebang.activity;

import android.content.Context;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class SearchUsersTask extends ApiTask {
  /**
   * Null until getOkBody parses a body; it is left unchanged when parsing fails.
   */
  ArrayList<User> users;

  final SearchUsersActivity activity;

  public SearchUsersTask(SearchUsersActivity activity, Context context) {
    super(context, null, true, HttpMethod.GET);
    this.activity = activity;
    path = "/users/search";
  }

  /**
   * Old results are hidden before the request, so stale rows never sit under a new query.
   */
  @Override protected void onPreExecute() {
    super.onPreExecute();
    activity.showProgress();
    activity.hideList();
  }

  @Override public void onResponse(String responseBody) {
    // Progress is hidden and the list shown again whenever a response arrives, after the base
    // handling.
    super.onResponse(responseBody);
    activity.hideProgress();
    activity.showList();
  }

  @Override public void onSuccess(String object) {
    super.onSuccess(object);
    // When users is null, the adapter keeps its previous rows.
    if (users != null) {
      // Clearing first makes the results replace the previous rows rather than add to them.
      activity.userAdapter.clearItems();
      Logger.debug(this.getClass().getName(), "USERS ! NULL");
      Logger.debug(this.getClass().getName(), "USERS EMPTY " + users.isEmpty());
      activity.userAdapter.addItems(users);
      activity.userAdapter.notifyDataSetChanged();
      activity.setUserAdapter(activity.userAdapter);
      Logger.debug(this.getClass().getName(), "SEARCH EMPTY " + activity.userAdapter.isEmpty());
    } else {
      Logger.debug(this.getClass().getName(), "USERS  NULL");
    }
  }

  @Override public String getOkBody() {
    try {
      JSONObject jsonObject = new JSONObject(responseBody);
      users = User.fromJsonArray(jsonObject.getJSONArray("users"), "user");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return super.getOkBody();
  }
}
