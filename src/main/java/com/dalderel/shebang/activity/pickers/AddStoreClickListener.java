/*
 * Opens AddStoreActivity for a result with request code 7 when the add button that
 * StoreLoadTask.populateTabs wires up is tapped. The result comes back to the task's
 * StorePickerActivity.
 */
package com.dalderel.shebang.activity.pickers;

import android.content.Intent;
import android.view.View;

import com.dalderel.shebang.activity.AddStoreActivity;

class AddStoreClickListener implements View.OnClickListener {
    final StoreLoadTask holder;

    AddStoreClickListener(StoreLoadTask holder) {
        this.holder = holder;
    }

    @Override public void onClick(View view) {
        Intent intent = new Intent(holder.getContext(), AddStoreActivity.class);
        holder.activity.startActivityForResult(intent, 7);
    }
}
