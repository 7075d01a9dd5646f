/*
 * Opens AddVenueActivity with request code 8 from the add button that VenueLoadTask.populateTabs
 * wires up. VenuePickerActivity reloads the venue list when that request returns RESULT_OK.
 */
package com.dalderel.shebang.activity.pickers;

import android.content.Intent;
import android.view.View;

import com.dalderel.shebang.activity.AddVenueActivity;

class AddVenueClickListener implements View.OnClickListener {
    final VenueLoadTask holder;

    AddVenueClickListener(VenueLoadTask holder) {
        this.holder = holder;
    }

    @Override public void onClick(View view) {
        Intent intent = new Intent(holder.getContext(), AddVenueActivity.class);
        holder.activity.startActivityForResult(intent, 8);
    }
}
