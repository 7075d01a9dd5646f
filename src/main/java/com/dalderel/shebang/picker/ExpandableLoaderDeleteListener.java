/*
 * Handles the choice in the dialog from ExpandableLoaderLongClickListener: option 0, the only
 * item, starts a DeleteVenueTask for the child at the saved group and child positions.
 */
package com.dalderel.shebang.picker;

import android.content.DialogInterface;

import com.dalderel.shebang.model.Venue;

class ExpandableLoaderDeleteListener implements DialogInterface.OnClickListener {
    final ExpandableLoaderLongClickListener owner;
    final int groupPosition;
    final int childPosition;

    ExpandableLoaderDeleteListener(ExpandableLoaderLongClickListener owner, int groupPosition, int childPosition) {
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        if (which == 0){
            // The Venue is looked up only when Delete is chosen, and the task is kept in
            // deleteTask, replacing any earlier reference.
            owner.owner.owner.deleteTask = new DeleteVenueTask(owner.owner.owner, owner.owner.owner.getActivity(), (Venue)owner.owner.owner.getExpandableAdapter().getChild(groupPosition,childPosition));
            owner.owner.owner.deleteTask.execute();
        }
    }

}
