/*
 * Rebuilds both store views from the dialog's current items and selections. Before it runs, it
 * hides the content, shows progress and clears any old expandable adapter. Afterwards, on the UI
 * thread, it creates an expandable adapter and a flat adapter, gives both the same selectedStores
 * and checkedStores, and attaches tap listeners. It then shows the expandable list and the search
 * box. Long-press delete menus are added only when the dialog is editable.
 */
package com.dalderel.shebang.picker;

import android.os.AsyncTask;

import com.dalderel.shebang.adapter.EventPickerAdapter;
import com.dalderel.shebang.adapter.ExpandableEventPickerAdapter;

class StoreLoadTask extends AsyncTask<Void, Void, String> {
	final StorePickerDialog fragment;

	StoreLoadTask(StorePickerDialog fragment) {
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(Void... params) {
		return loadStores(params);
	}

	@Override
	protected void onPostExecute(String result) {
		populate(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.hideContent();
		fragment.showProgress();
		// There is an old adapter only when updateStores runs the task again; on the first run
		// this check skips the clear.
		if (fragment.getExpandableAdapter() != null) {
			fragment.getExpandableAdapter().clearAll();
		}
	}

	protected void populate(String result) {
		fragment.hideTitle();

		fragment.setExpandableAdapter(new ExpandableEventPickerAdapter(fragment.getActivity(), 
				fragment.getSectionKeys(), fragment.getSectionMap()));

		// mark selected and checked
		fragment.getExpandableAdapter().setSelectedItems(fragment.selectedStores);
		fragment.getExpandableAdapter().setPendingItems(fragment.checkedStores);

		for (int i = 0; i < fragment.getExpandableAdapter().getGroupCount(); i++) {
			fragment.getExpandableList().expandGroup(i);
		}

		// The flat adapter is built from the dialog's items, which newInstance or updateStores set
		// before the task runs.
		fragment.setListAdapter(new EventPickerAdapter(fragment.getActivity(), fragment.getItems()));
		// mark selected and checked
		fragment.getListAdapter().setSelectedItems(fragment.selectedStores);
		fragment.getListAdapter().setPendingItems(fragment.checkedStores);

		fragment.getExpandableList().setOnChildClickListener(new StoreChildClickListener(this));

		fragment.getListView().setOnItemClickListener(new StoreItemClickListener(this));
		
		for (int i = 0; i < fragment.getExpandableAdapter().getGroupCount(); i++) {
			fragment.getExpandableList().expandGroup(i);
		}
		fragment.showExpandableList();
		
		fragment.showSearch();
		fragment.hideProgress();

		// Delete menus are added only in editable mode, on both the flat list and the expandable
		// list.
		if (fragment.editable) {
			fragment.getListView().setOnItemLongClickListener(new StoreItemLongClickListener(this));
			fragment.getExpandableList().setOnItemLongClickListener(new VenueExpandableLongClickListener(this));
		}
		super.onPostExecute(result);
	}

	protected String loadStores(Void... params) {

		return null;
	}
}
