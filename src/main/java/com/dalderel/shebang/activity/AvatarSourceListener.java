/*
 * Dialog click handler that asks the profile activity's progress helper for an image: list item 0
 * passes request code 11, item 1 passes 12, and any other index does nothing.
 */
package com.dalderel.shebang.activity;

import android.content.DialogInterface;

class AvatarSourceListener implements DialogInterface.OnClickListener {
    final MyProfileActivity activity;

    AvatarSourceListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.progressHelper.requestImage(11);
        } else if (which == 1) {
            activity.progressHelper.requestImage(12);
        }
    }
}
