/*
 * Handles the share-confirmation dialog. The positive button starts a session login with a
 * SharePhotoCallback built from this listener and true as the second argument; the negative button
 * falls to default and does nothing more.
 */
package com.dalderel.shebang.activity;

import android.content.DialogInterface;

import com.dalderel.shebang.model.FeedItem;

class SharePhotoDialogListener implements DialogInterface.OnClickListener {
    final FeedItem item;
    final FeedItemClickListener owner;

    SharePhotoDialogListener(FeedItemClickListener owner, FeedItem feedItem) {
        this.owner = owner;
        item = feedItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                owner.activity.getSessionHelper().login(new SharePhotoCallback(this), true);
                break;
            default:
        }
    }
}
