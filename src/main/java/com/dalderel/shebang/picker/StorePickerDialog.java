/*
 * A store picker dialog that holds the items plus the selected and checked lists, which the load
 * task copies into both adapters. newInstance stores all inputs before any view exists.
 * onViewCreated then sets the title and starts a StoreLoadTask. updateStores cancels any running
 * load, replaces the data and starts a new task. onStop cancels both the load task and any delete
 * task. Each store is labelled by its name.
 */
package com.dalderel.shebang.picker;

import android.os.Bundle;
import android.view.View;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.dialog.PickerFragment;
import com.dalderel.shebang.model.Store;

import java.util.ArrayList;
import java.util.List;

public class StorePickerDialog extends PickerFragment<Store> {
	public List<Store> stores = new ArrayList<Store>();
	public List<Store> selectedStores = new ArrayList<Store>();
	public List<Store> checkedStores = new ArrayList<Store>();
	/**
	 * Set in newInstance; when true, the load task adds the delete long-press menus.
	 */
	boolean editable;
	StoreLoadTask loadTask;
	DeleteStoreTask deleteTask;
	
	/**
     * Create a new instance of StorePickerDialog.
     */
    public static StorePickerDialog newInstance(ArrayList<Store> stores, ArrayList<Store> selectedStores, ArrayList<Store> checkedStores, boolean editable) {
    	StorePickerDialog picker = new StorePickerDialog();
        picker.setStyle(1, 0);
        picker.setItems(stores);
        // These assignments replace the empty default lists, so a null argument leaves the field
        // null.
        picker.selectedStores = selectedStores;
        picker.checkedStores = checkedStores;
        picker.editable = editable;
        return picker;
    }
    @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitle(getString(R.string.Stores));
		loadTask = new StoreLoadTask(this);
		loadTask.execute();
	}
    public void updateStores(ArrayList<Store> stores, ArrayList<Store> selectedStores, ArrayList<Store> checkedStores){
    	if(loadTask != null){
    		// Cancelling the old AsyncTask first means its onPostExecute won't run, so it cannot
    		// fill the views from the old data after the new load starts.
    		loadTask.cancel(true);
    	}
    	setItems(stores);
    	this.selectedStores = selectedStores;
        this.checkedStores = checkedStores;
    	loadTask = new StoreLoadTask(this);
		loadTask.execute();
    }
	@Override
	public void onStop() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		if (deleteTask != null) {
			deleteTask.cancel(true);
		}
		super.onStop();
	}
	
	@Override
	public String getLabel(Store item) {
		return item.getName();
	}

}
