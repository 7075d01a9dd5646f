/*
 * Loads the user's friends with a GET to /friends and hands them to SingleContactsPicker3.
 * onPreExecute shows progress and the search field and hides the lists. getOkBody parses the
 * "users" array into the picker's items. onSuccess builds the section adapter, the
 * FriendSectionController filter, the row click listener and a layout listener from those items.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;
import android.content.Context;

import com.dalderel.shebang.adapter.SectionedPersonAdapter;
import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.User;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class FriendsLoadTask extends ApiTask {
  ArrayList<User> users = new ArrayList<>();

  /**
   * Given to the new adapter at the end of onSuccess as its selected items, with unselectedUsers
   * as its unselected ones.
   */
  ArrayList<User> selectedUsers = new ArrayList<>();

  ArrayList<User> unselectedUsers = new ArrayList<>();

  final SingleContactsPicker3 picker;

  public FriendsLoadTask(SingleContactsPicker3 picker, Context context) {
    super(context, null, true, HttpMethod.GET);
    this.picker = picker;
    path = "/friends";
    // The token is sent as fb_access_token only when the session helper holds a session that is
    // not closed; otherwise the request goes out without it.
    if (picker.getSessionHelper().getSession() != null && !picker.getSessionHelper().getSession().isClosed()) {
      putParam("fb_access_token", picker.getSessionHelper().getSession().getAccessToken());
    }
  }

  @Override protected void onPreExecute() {
    super.onPreExecute();
    picker.showProgress();
    picker.showSearchField();
    picker.hideAllViews();
  }

  @Override public String getOkBody() {
    try {
      JSONObject jsonObject = new JSONObject(responseBody);
      // A missing "users" key or malformed JSON jumps to the catch, leaving users as it was and
      // skipping setShebangItems.
      users = User.fromJsonArray(jsonObject.getJSONArray("users"), "user");
      // With addMe set, the current user is appended after the parsed friends, so it
      // can be picked too.
      if (picker.addMe) { users.add(User.getCurrent(getContext())); }
      picker.setShebangItems(users);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Returns the raw body unchanged; onSuccess does not read its argument.
    return responseBody;
  }

  @Override public void onSuccess(String object) {
    picker.showFirstHeader();
    picker.showSearchField();
    picker.hideProgress();
    picker.getShebangListView().setOnItemClickListener(new FriendSelectListener(this));
    picker.setShebangAdapter(new SectionedPersonAdapter(picker, picker.getShebangItems()));
    picker.setShebangFilter(new FriendSectionController(this, (Activity)getContext(), picker.getSideIndex(), picker.getShebangListView(), picker.getSelectedIndexTextView()));
    picker.getShebangListView().getViewTreeObserver().addOnGlobalLayoutListener(new FriendLayoutListener(this));
    // The selection lists go to whatever getShebangAdapter returns here, so they must come after
    // setShebangAdapter above.
    picker.getShebangAdapter().setSelectedItems(selectedUsers);
    picker.getShebangAdapter().setUnSelectedItems(unselectedUsers);
  }
}
