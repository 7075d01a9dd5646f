/*
 * Handles the share confirmation dialog. Only the positive button acts: it logs in through the
 * activity's session helper, passing a PhotoShareCallback that shares the chosen photo. The
 * negative button does nothing.
 */
package com.dalderel.shebang.activity;

import android.content.DialogInterface;

import com.dalderel.shebang.model.FeedItem;

class FacebookShareClickListener implements DialogInterface.OnClickListener {
    final EventItemClickListener owner;
    final FeedItem photo;

    FacebookShareClickListener(EventItemClickListener owner, FeedItem photo) {
        this.owner = owner;
        this.photo = photo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                owner.activity.getSessionHelper().login(new PhotoShareCallback(this), true);
                break;

        }
    }
}
