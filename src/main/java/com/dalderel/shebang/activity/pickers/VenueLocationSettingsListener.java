package com.dalderel.shebang.activity.pickers;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system location settings with request code 12; onActivityResult in VenuePickerActivity
 * connects the location client on return once location is on.
 */
class VenueLocationSettingsListener implements DialogInterface.OnClickListener {
    final VenuePickerActivity activity;

    VenueLocationSettingsListener(VenuePickerActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, 12);
    }
}
