/*
 * Location prompt callback for the add-venue screen: either opens the system location settings or
 * closes the screen when the prompt is dismissed.
 */
package com.dalderel.shebang.activity;

import android.content.Intent;
import android.provider.Settings;

import com.dalderel.shebang.utils.LocationCallback;

class LocationSettingsCallback implements LocationCallback {

    final AddVenueActivity activity;

    LocationSettingsCallback(AddVenueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openLocationSettings() {
        Intent intent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The settings result returns to the activity under request code 12.
        activity.startActivityForResult(intent, 12);
    }

    @Override
    public void onDismissed() {
        // Dismissing without opening settings ends the add-venue screen.
        activity.finish();
    }
}
