/*
 * Loads stores for StorePickerActivity as an AbstractPickerRequest. onPreExecute shows the loading
 * view and onPostExecute hides it. doInBackground parses the response into stores, matches them
 * against the activity's stores to build the preselected and selected lists, and splits every
 * store into those created by the current user and the rest. populateTabs hands these lists to two
 * StorePickerDialog tabs and wires the add and done buttons.
 */
package com.dalderel.shebang.activity.pickers;

import android.content.Context;
import android.view.View;

import com.dalderel.shebang.model.Store;
import com.dalderel.shebang.picker.StorePickerDialog;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.base.activity.AbstractPickerRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class StoreLoadTask extends AbstractPickerRequest {

    /**
     * The four lists are filled by doInBackground and read by populateTabs. Items are only ever
     * added, never cleared, within one task.
     */
    ArrayList<Store> selectedStores = new ArrayList<>();
    ArrayList<Store> preselectedStores = new ArrayList<>();
    ArrayList<Store> favoriteStores = new ArrayList<>();
    ArrayList<Store> otherStores = new ArrayList<>();
    final StorePickerActivity activity;
    public StoreLoadTask(StorePickerActivity activity, Context context) {
        super(activity, context);
        this.activity = activity;
    }

    @Override protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
    }

    @Override public void onPostExecute(String result) {
        super.onPostExecute(result);
        activity.hideLoading();
    }

    @Override public void populateTabs(String result) {
        Logger.info("FRAGS", "FRAGS" + String.valueOf(activity.fragments[0] == null));

        // Slot 1 holds the stores the current user created (the true flag) and slot 0 holds the
        // others. A fragment is created once and afterwards only updated with the new lists.
        if (activity.fragments[1] == null) {
            activity.fragments[1] = StorePickerDialog.newInstance(favoriteStores, selectedStores, preselectedStores, true);
        } else {
            StorePickerDialog.class.cast(activity.fragments[1]).updateStores(favoriteStores, selectedStores, preselectedStores);
        }
        if (activity.fragments[0] == null) {
            activity.fragments[0] = StorePickerDialog.newInstance(otherStores, selectedStores, preselectedStores, false);
        } else {
            StorePickerDialog.class.cast(activity.fragments[0]).updateStores(otherStores, selectedStores, preselectedStores);
        }
        // The listeners are attached only after both slots are filled, so the done listener can
        // rely on slot 0 being present.
        activity.addButton.setVisibility(View.VISIBLE);
        activity.addButton.setOnClickListener(new AddStoreClickListener(this));
        activity.doneButton.setVisibility(View.VISIBLE);
        activity.doneButton.setOnClickListener(new StoreDoneClickListener(this));
    }

    @Override public String doInBackground() {
        JSONObject jsonObject;
        ArrayList<Store> stores;
        try {
            jsonObject = new JSONObject(response);
            stores = Store.fromJsonArray(jsonObject.getJSONArray("stores"));
            // For each store the activity already had, its match in the parsed list is found by
            // id. It always becomes preselected, and becomes selected only when requestCreateEvent
            // is false. With activity stores [5] and parsed ids 3, 5 and 9, store 5 lands in
            // preselectedStores, and in selectedStores too unless an event is being created.
            if (activity.stores != null) {
                for (int i = 0; i < activity.stores.size(); i++) {
                    for (Store store : stores) {
                        if (store.getId() == activity.stores.get(i).getId()) {
                            if (!activity.requestCreateEvent) {
                                selectedStores.add(store);
                            }
                            preselectedStores.add(store);
                            // Stops at the first parsed store with a matching id, so each activity
                            // store adds at most one entry per list.
                            break;
                        }
                    }
                }
            }
            // Every parsed store lands in exactly one of the two lists, whether or not it was
            // preselected.
            for(Store store : stores){
                if(store.isCreatedByCurrentUser() ){
                    favoriteStores.add(store);
                }else{
                    otherStores.add(store);
                }
            }

        } catch (JSONException e) {
            // On a parse error the lists keep whatever was added before the failure, and the raw
            // response is still returned.
            e.printStackTrace();
        }

        return response;
    }

    @Override public String handleLoginRequired() {
        return "/stores";
    }
}
