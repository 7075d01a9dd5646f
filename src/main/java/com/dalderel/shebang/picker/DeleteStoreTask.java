/*
 * Sends an HTTP DELETE for one store through the shared ApiTask base, and once the request
 * succeeds removes that store from both the picker's flat list adapter and its expandable adapter.
 */
package com.dalderel.shebang.picker;

import android.content.Context;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Store;

class DeleteStoreTask extends ApiTask {
	final StorePickerDialog fragment;
	Store store;
	public DeleteStoreTask(StorePickerDialog fragment, Context context, Store store){
		super(context, null, true, HttpMethod.DELETE);
		this.fragment = fragment;
		this.store = store;
		// The path is built from the store id; for example, id 42 gives /stores/42.
		this.path = "/stores/" + store.getId();
	}
	@Override
	public void onSuccess(String response) {
		super.onSuccess(response);
		fragment.getListAdapter().removeItem(store);
		fragment.getExpandableAdapter().removeItem(store);
	}

}
