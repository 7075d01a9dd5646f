/*
 * Handles the three-item photo source menu on the event screen. Item 0 opens the camera and item 1
 * the gallery, both with request code 12. Item 2 opens the Facebook albums screen for a result
 * with request code 10. Other indices are ignored.
 */
package com.dalderel.shebang.activity;

import android.content.Intent;
import android.view.View;

class EventOptionsListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {
    final EventActivity activity;

    EventOptionsListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int which, CharSequence charSequence) {
        switch (which) {
            case 0:
                activity.imagePickerHelper.openCamera(12);
                break;
            case 1:
                activity.imagePickerHelper.openGallery(12);
                break;
            case 2:
                Intent i = new Intent(activity.getContext(), FacebookAlbumsActivity.class);
                // The result comes back to EventActivity's onActivityResult with request code 10.
                activity.startActivityForResult(i, 10);
                break;
            default:
                break;
        }
    }
}
