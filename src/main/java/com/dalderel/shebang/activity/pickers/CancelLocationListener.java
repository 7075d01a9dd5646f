/*
 * Negative button of the location-off dialog in VenuePickerActivity: it dismisses the dialog and
 * then finishes the activity, so the picker closes when location stays off.
 */
package com.dalderel.shebang.activity.pickers;

import android.content.DialogInterface;

class CancelLocationListener implements DialogInterface.OnClickListener {
    final VenuePickerActivity activity;

    CancelLocationListener(VenuePickerActivity volleyHolderFragment) {
        this.activity = volleyHolderFragment;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
