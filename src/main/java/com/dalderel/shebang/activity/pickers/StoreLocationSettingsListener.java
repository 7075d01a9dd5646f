/*
 * Dialog button that dismisses the dialog and opens the system location settings from
 * StorePickerActivity with request code 12, so the activity gets a result when the user returns.
 */
package com.dalderel.shebang.activity.pickers;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class StoreLocationSettingsListener implements DialogInterface.OnClickListener {
    final StorePickerActivity activity;

    StoreLocationSettingsListener(StorePickerActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, 12);
    }
}
