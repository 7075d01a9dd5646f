/*
 * Loads the stores of the activity's event for StoresActivity. Before the background step, it
 * shows progress and hides the empty state. The background step stores the event's stores on the
 * activity. Afterwards it builds an expandable adapter from the activity's groups and children,
 * expands every group, hides progress and updates the empty state.
 */
package com.dalderel.shebang.activity;

import android.os.AsyncTask;

import com.dalderel.shebang.adapter.ExpandableEventPickerAdapter;

class LoadStoresTask extends AsyncTask<Void, Void, String> {

    final StoresActivity activity;

    LoadStoresTask(StoresActivity p_)
    {
        super();
        activity = p_;
    }

    @Override
    protected String doInBackground(Void... params) {
        return loadStores(params);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
        activity.hideEmptyState();
        super.onPreExecute();
    }

    protected String loadStores(Void... params)
    {
        // Runs off the main thread, so setStores must not touch views.
        activity.setStores(activity.event.getStores());
        return null;
    }


    @Override
    protected void onPostExecute(String result) {
        onStoresLoaded(result);
    }

    protected void onStoresLoaded(String result) {
        activity.setAdapter(new ExpandableEventPickerAdapter(activity, activity.getGroups(), activity.getChildren()));


        // Expands each group reported by the list's current adapter; with zero groups the loop
        // does nothing.
        for (int i = 0; i < activity.getExpandableList().getExpandableListAdapter().getGroupCount(); i++)
        {
            activity.getExpandableList().expandGroup(i);
        }


        // Progress is hidden only after the groups are expanded, so the empty state reflects the
        // final list.
        activity.hideProgress();
        activity.updateEmptyState();

        super.onPostExecute(result);
    }
}
