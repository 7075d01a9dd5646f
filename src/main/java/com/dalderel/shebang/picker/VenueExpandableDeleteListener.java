/*
 * Handles the dialog choice from VenueExpandableLongClickListener: option 0 starts a
 * DeleteStoreTask for the Store at the saved group and child positions of the grouped list.
 */
package com.dalderel.shebang.picker;

import android.content.DialogInterface;

import com.dalderel.shebang.model.Store;

class VenueExpandableDeleteListener implements DialogInterface.OnClickListener {
    final VenueExpandableLongClickListener owner;
    final int groupPosition;
    final int childPosition;

    VenueExpandableDeleteListener(VenueExpandableLongClickListener owner, int groupPosition, int childPosition) {
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        if (which == 0){
            // The Store is fetched only when the choice is made, and the task is kept in the
            // fragment's deleteTask field.
            owner.owner.fragment.deleteTask = new DeleteStoreTask(owner.owner.fragment, owner.owner.fragment.getActivity(), (Store)owner.owner.fragment.getExpandableAdapter().getChild(groupPosition,childPosition));
            owner.owner.fragment.deleteTask.execute();
        }
    }
}
