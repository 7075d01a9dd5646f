/*
 * Runs a user search and shows the matching users in the friends adapter. Unlike the friends list
 * task, it puts results into this task's own users field rather than onto the activity.
 * onResponse, not onSuccess, restores progress, the search field and the list frame.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.view.View;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class FriendsSearchTask extends ApiTask {

  final FriendsActivity activity;
  /**
   * Stays null when parsing fails, and onSuccess treats that as no result, leaving the adapter
   * unchanged.
   */
  ArrayList<User> users;

  public FriendsSearchTask(FriendsActivity activity, Context context) {
    super(context, null, true, HttpMethod.GET);
    this.activity = activity;
    this.path = "/users/search";
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.showProgress();
    activity.disableSearchField();
    // INVISIBLE rather than GONE keeps the list frame's space in the layout while the search runs.
    activity.findViewById(R.id.list_frame).setVisibility(View.INVISIBLE);
  }

  @Override
  public void onResponse(String callType) {
    super.onResponse(callType);
    activity.hideProgress();
    activity.enableSearchField();
    activity.findViewById(R.id.list_frame).setVisibility(View.VISIBLE);
  }

  @Override
  public void onSuccess(String callType) {
    super.onSuccess(callType);
    if (users != null) {
      activity.friendsAdapter.replaceItems(users);
      Logger.info(this.getClass().getName(), "USERS ! NULL");
      Logger.info(this.getClass().getName(), "USERS EMPTY " + users.isEmpty());
      activity.setFriendsAdapter(activity.friendsAdapter);
      Logger.info(this.getClass().getName(), "SEARCH EMPTY " + activity.friendsAdapter.isEmpty());
    }
    else {
      Logger.info(this.getClass().getName(), "USERS  NULL");
    }
  }

  @Override
  public String getOkBody() {
    try {
      this.users = User.fromJsonArray(new JSONObject(responseBody).getJSONArray("users"), "user");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return super.getOkBody();
  }

}
