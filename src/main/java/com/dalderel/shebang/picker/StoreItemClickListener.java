/*
 * Toggles the selection of a store tapped in the picker's flat list, using the row's check-mark
 * visibility as the current state. After the change, it tells the expandable adapter to redraw.
 */
package com.dalderel.shebang.picker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.utils.Logger;

class StoreItemClickListener implements AdapterView.OnItemClickListener {
	final StoreLoadTask task;
	StoreItemClickListener(StoreLoadTask task){
		this.task = task;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// mark image check mark
		ImageView checkMark = (ImageView) view.findViewById(R.id.check_mark_picker_item);
		// An invisible check mark means the store is unselected, so this tap selects it. Any other
		// visibility, including GONE, takes the deselect branch.
		if (checkMark.getVisibility() == View.INVISIBLE) {
			checkMark.setVisibility(View.VISIBLE);
			task.fragment.getListAdapter().selectItem(position);

		} else {
			checkMark.setVisibility(View.INVISIBLE);
			task.fragment.getListAdapter().deselectItem(position);
		}

		Logger.log("ADAPTERS SIZES", task.fragment.getExpandableAdapter().getSelectedItems().size() + "," + task.fragment.getListAdapter().getSelectedItems().size());

		// The expandable adapter is notified so the grouped view redraws after a selection change
		// in the flat list.
		task.fragment.getExpandableAdapter().notifyDataSetChanged();
	}

}
