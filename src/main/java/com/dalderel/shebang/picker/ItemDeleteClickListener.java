/*
 * Confirms deletion from the flat venue list: when option 0 is chosen, it starts a DeleteVenueTask
 * for the Venue at the saved adapter position.
 */
package com.dalderel.shebang.picker;

import android.content.DialogInterface;

import com.dalderel.shebang.model.Venue;

class ItemDeleteClickListener implements DialogInterface.OnClickListener {
    final ItemLongClickListener owner;
    final int position;

    ItemDeleteClickListener(ItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0){
            // The item is read from the adapter only when the choice is made.
            owner.owner.owner.deleteTask = new DeleteVenueTask(owner.owner.owner, owner.owner.owner.getActivity(), (Venue) owner.owner.owner.getListAdapter().getItem(position));
            owner.owner.owner.deleteTask.execute();
        }
    }
}
