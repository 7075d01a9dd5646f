/*
 * Long-click handler for the grouped venue list. It offers a one-item Delete dialog for child rows
 * only and passes the decoded group and child indices to ExpandableLoaderDeleteListener.
 */
package com.dalderel.shebang.picker;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

class ExpandableLoaderLongClickListener implements AdapterView.OnItemLongClickListener {
    final LoadVenuesTask owner;

    ExpandableLoaderLongClickListener(LoadVenuesTask owner) {
        this.owner = owner;
    }

    @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean returnVal = true;
        long pos = id;
        int groupPosition = 0;
        int childPosition = 0;
        // The id is a packed position, and its type says whether a group header or a child was
        // pressed.
        if (ExpandableListView.getPackedPositionType(id) ==
                ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            //We have a child click
            groupPosition = ExpandableListView.getPackedPositionGroup(pos);
            childPosition = ExpandableListView.getPackedPositionChild(pos);
            String items[] = new String[]{"Delete"};
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(owner.owner.getActivity());

            builder.setItems(items, new ExpandableLoaderDeleteListener(this, groupPosition,childPosition));
            builder.show();
        } else {
            // Group headers return false, so the long click is not consumed.
            returnVal = false;
        }
        return returnVal;
    }
}
