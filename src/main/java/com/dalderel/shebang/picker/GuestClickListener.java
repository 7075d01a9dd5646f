/*
 * Reacts to a tap on a guest in the expandable list. It dismisses the picker and opens the profile
 * of the adapter child at the tapped group and child position, then returns true to mark the tap
 * handled.
 */
package com.dalderel.shebang.picker;

import android.view.View;
import android.widget.ExpandableListView;

import com.dalderel.shebang.model.User;

class GuestClickListener implements ExpandableListView.OnChildClickListener {
	final GuestLoadTask task;
	GuestClickListener(GuestLoadTask task){
		this.task = task;
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
			task.picker.dismiss();
			User.openProfile(task.picker.getActivity(), (User) task.picker.getExpandableAdapter().getChild(groupPosition, childPosition));
		return true;
	}

}
