/*
 * Opens the profile of the user at the tapped list position, taking the item from the activity's
 * friends adapter and casting it to User.
 */
package com.dalderel.shebang.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalderel.shebang.model.User;

class FriendsItemClickListener implements AdapterView.OnItemClickListener {

  final FriendsActivity activity;

  FriendsItemClickListener(FriendsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long l) {
    User.openProfile(activity.getContext(), (User)activity.getFriendsAdapter().getItem(position));
  }

}
