package com.dalderel.shebang.activity;

import android.content.DialogInterface;

/**
 * The photo source list of the sign-up screen: item 0 ("From Gallery") requests code 11, item 1
 * ("Take Photo") code 12.
 */
class PhotoSourceListener implements DialogInterface.OnClickListener {
    final RegistrationActivity activity;

    PhotoSourceListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.facebookManager.requestImage(11);
        } else if (which == 1) {
            activity.facebookManager.requestImage(12);
        }
    }
}
