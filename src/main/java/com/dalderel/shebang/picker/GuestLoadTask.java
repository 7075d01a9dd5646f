/*
 * Fills the guest picker in two steps. The background step passes the dialog's guests field to
 * setItems and returns null. The UI-thread step then builds an expandable friend adapter from the
 * dialog's section keys and section map, and expands every group. It also makes taps on a guest
 * open that guest's profile, and replaces the progress indicator with the list.
 */
package com.dalderel.shebang.picker;

import android.os.AsyncTask;

import com.dalderel.shebang.adapter.ExpandableFriendPickerAdapter;

class GuestLoadTask extends AsyncTask<Void, Void, String> {
	final GuestPickerDialog picker;
	GuestLoadTask(GuestPickerDialog picker){
		this.picker = picker;
	}

	@Override
	protected String doInBackground(Void... params) {
		return loadGuests(params);
	}
	
	@Override
    protected void onPostExecute(String result) {
		populate(result);
    }
	
	protected void populate(String result){
		picker.setExpandableAdapter(new ExpandableFriendPickerAdapter(picker.getActivity(), picker.getSectionKeys(), picker.getSectionMap()));
		for(int i = 0; i < picker.getExpandableAdapter().getGroupCount(); i++){
			picker.getExpandableList().expandGroup(i);
		}
		
		picker.getExpandableList().setOnChildClickListener(new GuestClickListener(this));
		
		picker.showExpandableList();
		picker.hideProgress();
		super.onPostExecute(result);
	}
	
	protected String loadGuests(Void... params){
		picker.setItems(picker.guests);
		return null;
	}
}
