package com.dalderel.shebang.activity;

import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.ProgressCallback;

class PhotoShareCallback implements ProgressCallback {

    final FacebookShareClickListener owner;

    PhotoShareCallback(FacebookShareClickListener owner) {
        this.owner = owner;
    }

    /**
     * Runs after the Facebook login. It shares a link with the user's display name and the photo's
     * image URL. When the check on ShareLinkContent fails, nothing is shared.
     */
    @Override
    public void showProgress() {
        if (com.facebook.share.a.a_2.a(ShareLinkContent.class)) {

            ShareLinkContent linkContent = new com.facebook.share.model.m()
                    .a(User.getCurrent(owner.owner.activity.getContext()).getDisplayName() + " has shared this photo using Shebang App. http://www.eventshare.example")
                    .a(Uri.parse("http://www.eventshare.example")).b(Uri.parse(owner.photo.getPhoto().getImageSizes().getUrl())).a();

            com.facebook.share.a.a_2 shareDialog = new com.facebook.share.a.a_2(
                    owner.owner.activity);
            shareDialog.a(linkContent);
            // The result is delivered to FacebookShareCallback through the manager's callback
            // manager.
            shareDialog.a(owner.owner.activity.getSessionHelper().getCallbackManager(), new FacebookShareCallback(this));
        }
    }

    @Override
    public void hideProgress() {

    }

}
