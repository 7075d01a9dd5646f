/*
 * On a long press of a store in the flat list, shows a menu with a single Delete option, whose
 * choice is handled by DeleteItemClickListener for the pressed position.
 */
package com.dalderel.shebang.picker;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class StoreItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final StoreLoadTask task;
	StoreItemLongClickListener(StoreLoadTask task){
		this.task = task;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		String[] items = { "Delete" };
		AlertDialog.Builder builder = new AlertDialog.Builder(task.fragment.getActivity());
		builder.setItems(items, new DeleteItemClickListener(this, position));
		builder.show();
		// Returning true reports the long press as consumed.
		return true;
	}
}
