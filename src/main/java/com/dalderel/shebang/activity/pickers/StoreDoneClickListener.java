/*
 * Done button set by StoreLoadTask.populateTabs. It reads the selected stores from the fragment in
 * slot 0 and saves their ids to preferences as a JSON array. It then returns the same stores as an
 * ItemList in the stores extra with RESULT_OK and finishes the activity.
 */
package com.dalderel.shebang.activity.pickers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalderel.shebang.model.ItemList;
import com.dalderel.shebang.model.Store;
import com.dalderel.shebang.picker.StorePickerDialog;

import java.util.ArrayList;

import org.json.JSONArray;

class StoreDoneClickListener implements View.OnClickListener {
    final StoreLoadTask holder;

    StoreDoneClickListener(StoreLoadTask holder) {
        this.holder = holder;
    }

    @Override public void onClick(View view) {
            JSONArray arr = new JSONArray();
            // Only slot 0 is read. That slot holds the stores not created by the current user, and
            // populateTabs always fills it before it attaches this listener.
            for (Store store : StorePickerDialog.class.cast(holder.activity.fragments[0]).getListAdapter().getSelectedItems()) {
                arr.put(store.getId());
            }
            // The ids are saved before the result is set, so a selection of store ids 3 and 9 is
            // stored as [3,9] even though the activity finishes right after.
            Store.saveToPreferences(holder.activity, arr );


            ArrayList<Store> list = new ArrayList<>();
            list.addAll(StorePickerDialog.class.cast(holder.activity.fragments[0]).getListAdapter().getSelectedItems());
            // The selected items are copied into a new ArrayList before wrapping, so the extra
            // carries its own list rather than the adapter's.
            ItemList<Store> stores = new ItemList<>(list);

            Intent intent = new Intent();
            intent.putExtra("stores", stores);
            holder.activity.setResult(Activity.RESULT_OK, intent);
            holder.activity.finish();

    }
}
