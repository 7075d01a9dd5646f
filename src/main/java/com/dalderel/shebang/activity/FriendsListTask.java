/*
 * Fetches the friends list, stores the parsed users on the activity and saves the raw response
 * through User.saveFriendsList. While the request runs, the list frame is hidden and the search
 * field is disabled. onResponse shows the frame again, and onSuccess fills the adapter, hides
 * progress, enables search and calls onFriendsLoaded.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.view.View;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class FriendsListTask extends ApiTask {

  final FriendsActivity activity;

  public FriendsListTask(FriendsActivity activity, Context context) {
    super(context, null, true, HttpMethod.GET);
    this.activity = activity;
    this.path = "/friends";
    // The token parameter is added only when a session exists, has a non-null access token and is
    // not expired; otherwise the request goes out without it.
    if (activity.getSessionHelper().getSession() != null && activity.getSessionHelper().getSession().getAccessToken()
        != null &&
        !activity.getSessionHelper().getSession().isExpired()) {
      this.putParam("fb_access_token", activity.getSessionHelper().getSession().getAccessToken());
    }
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.showProgress();
    activity.findViewById(R.id.list_frame).setVisibility(View.INVISIBLE);
    activity.disableSearchField();
  }

  @Override
  public String getOkBody() {
    try {
      JSONObject obj = new JSONObject(responseBody);
      activity.users = User.fromJsonArray(obj.getJSONArray("users"), "user");
      // Both steps sit in one try block, so if reading the users array throws, the save is skipped
      // as well.
      User.saveFriendsList(this.getContext(), obj);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return super.getOkBody();
  }

  @Override
  public void onResponse(String callType) {
    super.onResponse(callType);
    activity.findViewById(R.id.list_frame).setVisibility(View.VISIBLE);
  }

  @Override
  public void onSuccess(String callType) {
    super.onSuccess(callType);
    if (activity.users != null) {
      activity.friendsAdapter.replaceItems(activity.users);
      activity.setFriendsAdapter(activity.friendsAdapter);
      Logger.info(this.getClass().getName(), "SEARCH EMPTY " + activity.friendsAdapter.isEmpty());
      activity.getListView().setEmptyView(activity.findViewById(R.id.empty));
    }
    else {
      Logger.info(this.getClass().getName(), "USERS  NULL");
    }
    activity.hideProgress();
    activity.onFriendsLoaded();
    activity.enableSearchField();
  }

}
