/*
 * Acts on the choice made in a photo's delete-or-report dialog. Only index 0 is handled, because
 * that dialog holds a single option. Ownership is checked again to choose between deleting with
 * startItemTask at the stored index and reporting with reportItem.
 */
package com.dalderel.shebang.activity;

import android.content.DialogInterface;

import com.dalderel.shebang.model.FeedItem;

class PhotoOptionsClickListener implements DialogInterface.OnClickListener {
    final EventItemClickListener owner;
    final FeedItem photo;
    final int position;

    PhotoOptionsClickListener(EventItemClickListener owner, FeedItem photo, int position) {
        this.owner = owner;
        this.photo = photo;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            if (photo.getPhoto().isOwnedByCurrentUser()) {
                owner.activity.startItemTask(photo, position);
            } else {
                owner.activity.reportItem(photo);
            }
        }
    }
}
