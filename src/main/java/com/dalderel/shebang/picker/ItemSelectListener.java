/*
 * Item-click handler for the flat venue list: it reports the Venue at the clicked position to the
 * fragment's selection listener, then dismisses the fragment.
 */
package com.dalderel.shebang.picker;

import android.view.View;
import android.widget.AdapterView;

import com.dalderel.shebang.model.Venue;

class ItemSelectListener implements AdapterView.OnItemClickListener {
    final LoadVenuesTask owner;

    ItemSelectListener(LoadVenuesTask owner) {
        this.owner = owner;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.owner.selectionListener.onVenueSelected(((Venue)owner.owner.getListAdapter().getItem(position)));
        owner.owner.dismiss();
    }
}
