/*
 * Runs the single photo option chosen in the feed dialog. For index 0, a photo owned by the
 * current user is deleted, passing the item's list position; any other photo is reported. Any
 * other index is ignored.
 */
package com.dalderel.shebang.activity;

import android.content.DialogInterface;

import com.dalderel.shebang.model.FeedItem;

class PhotoOptionsDialogListener implements DialogInterface.OnClickListener {
    final FeedItem item;
    final int position;
    final FeedItemClickListener owner;

    PhotoOptionsDialogListener(FeedItemClickListener owner, FeedItem feedItem, int itemNo) {
        this.owner = owner;
        this.item = feedItem;
        this.position = itemNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            if (item.getPhoto().isOwnedByCurrentUser()) {
                owner.activity.deletePhoto(item, position);
            } else {
                owner.activity.reportPhoto(item);
            }
        }
    }
}
