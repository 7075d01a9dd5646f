/*
 * AsyncTask that rebuilds the venue picker's views. onPreExecute hides content and shows progress,
 * and the background step yields a string. populateLists then builds both adapters from the
 * fragment's own data and wires the click handlers.
 */
package com.dalderel.shebang.picker;

import android.os.AsyncTask;

import com.dalderel.shebang.adapter.EventListAdapter;
import com.dalderel.shebang.adapter.ExpandableEventListAdapter;

class LoadVenuesTask extends AsyncTask<Void, Void, String> {
    final VenueListFragment owner;

    LoadVenuesTask(VenueListFragment owner) {
        this.owner = owner;
    }

    @Override protected String doInBackground(Void... params) {
        return loadInBackground(params);
    }

    @Override protected void onPostExecute(String result) {
        populateLists(result);
    }

    @Override protected void onPreExecute() {
        super.onPreExecute();
        owner.hideContent();
        owner.showProgress();
        // The grouped adapter does not exist on the first load, so it is only cleared when
        // present.
        if (owner.getExpandableAdapter() != null){
            owner.getExpandableAdapter().clearAll();
        }
    }

    /**
     * Returns null here; populateLists does not read the string except to forward it.
     */
    protected String loadInBackground(Void... params) {
        return null;
    }

    protected void populateLists(String venues) {
        owner.hideTitle();

        owner.setExpandableAdapter(new ExpandableEventListAdapter(owner.getActivity(), owner.getSectionKeys(), owner.getSectionMap()));
        // Every group is expanded, so all venues are visible right away.
        for (int i = 0; i < owner.getExpandableAdapter().getGroupCount(); i++) {
            owner.getExpandableList().expandGroup(i);
        }
        owner.setListAdapter(new EventListAdapter(owner.getActivity(), owner.getItems()));
        owner.getExpandableList().setOnChildClickListener(new ChildSelectListener(this));
        owner.getListView().setOnItemClickListener(new ItemSelectListener(this));
        owner.hideProgress();
        // Long-click delete handlers are attached only for editable pickers.
        if (owner.editable) {
            owner.getListView().setOnItemLongClickListener(new ItemLongClickListener(this));
            owner.getExpandableList().setOnItemLongClickListener(new ExpandableLoaderLongClickListener(this));
        }
        owner.showExpandableList();
        owner.showSearch();
        super.onPostExecute(venues);
    }
}
