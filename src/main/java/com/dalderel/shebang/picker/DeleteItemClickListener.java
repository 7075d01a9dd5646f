/*
 * Runs a DeleteStoreTask for the list item at the stored position when the first dialog option is
 * picked, and keeps that task in the fragment's deleteTask field.
 */
package com.dalderel.shebang.picker;

import android.content.DialogInterface;

import com.dalderel.shebang.model.Store;

class DeleteItemClickListener implements DialogInterface.OnClickListener {
    final StoreItemLongClickListener owner;
    final int position;

    DeleteItemClickListener(StoreItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        // Index 0 is the first dialog item; any other index does nothing.
        if (which == 0){
            owner.task.fragment.deleteTask = new DeleteStoreTask(owner.task.fragment, owner.task.fragment.getActivity(), ((Store)owner.task.fragment.getListAdapter().getItem(position)));
            owner.task.fragment.deleteTask.execute();
        }
    }
}
