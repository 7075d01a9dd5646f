/*
 * Child-click handler for the grouped venue list: it hands the tapped Venue to the fragment's
 * selection listener, then dismisses the fragment.
 */
package com.dalderel.shebang.picker;

import android.view.View;
import android.widget.ExpandableListView;

import com.dalderel.shebang.model.Venue;

class ChildSelectListener implements ExpandableListView.OnChildClickListener {
    final LoadVenuesTask owner;

    ChildSelectListener(LoadVenuesTask owner) {
        this.owner = owner;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        owner.owner.selectionListener.onVenueSelected(((Venue)owner.owner.getExpandableAdapter().getChild(groupPosition, childPosition)));
        owner.owner.dismiss();
        // Returning true tells ExpandableListView that the click is consumed.
        return true;
    }
}
