/*
 * Makes the OTHER dress-code row editable: it sets the adapter flag and invalidates the list so
 * that getView rebuilds the row.
 */
package com.dalderel.shebang.picker;

import android.view.View;

class OtherClickListener implements View.OnClickListener {
	final DressCodeAdapter adapter;
	OtherClickListener(DressCodeAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onClick(View view) {
		adapter.otherEditable = true;
		adapter.notifyDataSetInvalidated();
	}

}
