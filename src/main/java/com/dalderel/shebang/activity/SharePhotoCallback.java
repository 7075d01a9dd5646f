/*
 * Opens the Facebook share dialog for a feed photo when showProgress is called. It builds a link
 * share whose description names the current user and whose image is the photo's URL. hideProgress
 * does nothing.
 */
package com.dalderel.shebang.activity;

import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.ProgressCallback;

class SharePhotoCallback implements ProgressCallback {

  final SharePhotoDialogListener listener;

  SharePhotoCallback(SharePhotoDialogListener listener) {
    this.listener = listener;
  }

  @Override
  public void showProgress() {
    // If ShareDialog cannot show link content, the call returns without sharing.
    if (ShareDialog.canShow(ShareLinkContent.class)) {
      ShareLinkContent linkContent = new ShareLinkContent.Builder()
          .setContentDescription(User.getCurrentUser(listener.owner.activity.getContext())
              .getName() + " has shared this photo using Shebang App. http://www.photoshare.example")
          .setContentUrl(Uri.parse("http://www.photoshare.example"))
          .setImageUrl(Uri.parse(listener.item.getPhoto().getImageSizes().getUrl()))
          .build();
      ShareDialog shareDialog = new ShareDialog(listener.owner.activity);
      shareDialog.show(linkContent);
      // Share results reach FacebookShareCallback through the session helper's callback manager.
      shareDialog.registerCallback(listener.owner.activity.getSessionHelper().getCallbackManager(),
          new FacebookShareCallback(this));

    }
  }


  @Override
  public void hideProgress() {

  }
}
