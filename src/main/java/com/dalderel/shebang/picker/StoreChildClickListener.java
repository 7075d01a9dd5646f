/*
 * Toggles the selection of a store tapped in the picker's expandable list, using the row's
 * check-mark visibility as the current state. After the change, it tells the flat list adapter to
 * redraw.
 */
package com.dalderel.shebang.picker;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.utils.Logger;

class StoreChildClickListener implements ExpandableListView.OnChildClickListener {
	final StoreLoadTask task;
	StoreChildClickListener(StoreLoadTask task){
		this.task = task;
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
		// mark image check mark
		ImageView checkMark = (ImageView) view.findViewById(R.id.check_mark_picker_item);
		// An invisible check mark means the store is unselected, so this tap selects it. Any other
		// visibility, including GONE, takes the deselect branch.
		if (checkMark.getVisibility() == View.INVISIBLE) {
			checkMark.setVisibility(View.VISIBLE);
			task.fragment.getExpandableAdapter().selectChild(groupPosition, childPosition);

		} else {
			checkMark.setVisibility(View.INVISIBLE);
			task.fragment.getExpandableAdapter().deselectChild(groupPosition, childPosition);
		}

		// The other view is refreshed so the flat list redraws after the expandable selection
		// changes.
		task.fragment.getListAdapter().notifyDataSetChanged();

		Logger.log("ADAPTERS SIZES", task.fragment.getExpandableAdapter().getSelectedItems().size() + "," + task.fragment.getListAdapter().getSelectedItems().size());

		// Returning true marks the child click as handled.
		return true;
	}

}
