/*
 * Long-click handler for the flat venue list. Every long click opens the Delete dialog, and
 * ItemDeleteClickListener carries the pressed position into the choice.
 */
package com.dalderel.shebang.picker;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final LoadVenuesTask owner;

    ItemLongClickListener(LoadVenuesTask owner) {
        this.owner = owner;
    }

    /**
     * Shows a one-item dialog with "Delete" at index 0. Returning true consumes the long click.
     */
    @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        String items[] = new String[]{"Delete"};
        AlertDialog.Builder builder =
                new AlertDialog.Builder(owner.owner.getActivity());

        // Only the position is captured; the Venue itself is fetched after the user picks Delete.
        builder.setItems(items, new ItemDeleteClickListener(this, position));
        builder.show();
        return true;
    }
}
