/*
 * Passed to the session helper's login as its progress callback, and showProgress is where the
 * sharing happens. When the share dialog can show link content, it builds a link share with the
 * current user's display name, a fixed link and the photo's image URL. It shows that share from
 * the event activity and registers FacebookShareCallback through the session helper's callback
 * manager. hideProgress does nothing.
 */
package com.dalderel.shebang.activity;

import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.ProgressCallback;

class PhotoShareCallback implements ProgressCallback {

    final FacebookShareClickListener owner;

    PhotoShareCallback(FacebookShareClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void showProgress() {
        // If link content cannot be shown, nothing happens and the user gets no feedback.
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentDescription(User.getCurrent(owner.owner.activity.getContext()).getDisplayName() + " has shared this photo using Shebang App. http://www.eventshare.example")
                    .setContentUrl(Uri.parse("http://www.eventshare.example")).setImageUrl(Uri.parse(owner.photo.getPhoto().getImageSizes().getUrl())).build();

            ShareDialog shareDialog = new ShareDialog(
                    owner.owner.activity);
            shareDialog.show(linkContent);
            shareDialog.registerCallback(owner.owner.activity.getSessionHelper().getCallbackManager(), new FacebookShareCallback(this));
        }
    }

    @Override
    public void hideProgress() {

    }

}
