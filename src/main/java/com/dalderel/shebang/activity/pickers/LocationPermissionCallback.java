/*
 * Implements f.a.a.b_2 for VenuePickerActivity, which passes it to requestPermission for fine
 * location. a() logs and calls checkLastLocation; b() finishes the activity.
 */
package com.dalderel.shebang.activity.pickers;

import com.dalderel.shebang.utils.Logger;

class LocationPermissionCallback implements f.a.a.b_2 {
    final VenuePickerActivity activity;

    LocationPermissionCallback(VenuePickerActivity volleyHolderFragment) {
        this.activity = volleyHolderFragment;
    }

    @Override
    public void a() {
        Logger.debug("mPermissionCallBack", "permissionGranted");
        // checkLastLocation reads from the Google API client, which has already connected by the
        // time onConnected asks for the permission.
        activity.checkLastLocation();
    }

    @Override
    public void b() {
       activity.finish();
    }
}
