/*
 * Handles a tap on the semi-formal row: reports the row's shown text as the name and the adapter's
 * dressCodes entry at this row's position as the value, with the other flag false, then closes the
 * picker.
 */
package com.dalderel.shebang.picker;

import android.view.View;
import android.widget.TextView;

class SemiFormalClickListener implements View.OnClickListener {
	final DressCodeAdapter adapter;
	final TextView textView;
	final int position;
	
	SemiFormalClickListener(DressCodeAdapter adapter, TextView textView, int position){
		this.adapter = adapter;
		this.textView = textView;
		this.position = position;
	}
	@Override
	public void onClick(View view) {
		adapter.dialog.callback.onSelected(textView.getText().toString(), adapter.dressCodes.get(position), false);
		adapter.dialog.dismiss();
	}

}
