/*
 * Opens the profile of the tapped user. The row at the clicked position is read back from the
 * activity's list view, cast to User and passed to User.openProfile; a non-User row throws
 * ClassCastException.
 */
package com.dalderel.shebang.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalderel.shebang.model.User;

class SearchUsersItemClickListener implements AdapterView.OnItemClickListener {
  final SearchUsersActivity activity;

  SearchUsersItemClickListener(SearchUsersActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    User.openProfile(activity.getContext(), (User)activity.getListView().getItemAtPosition(position));
  }
}
