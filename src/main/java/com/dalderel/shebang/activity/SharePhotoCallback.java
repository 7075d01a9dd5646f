package com.dalderel.shebang.activity;

import android.net.Uri;

import com.facebook.share.a.a_2;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.m;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.ProgressCallback;

/**
 * Uses the progress hook as the trigger to share the current photo on Facebook; hideProgress has
 * nothing to undo.
 */
class SharePhotoCallback implements ProgressCallback {

  final SharePhotoDialogListener listener;

  SharePhotoCallback(SharePhotoDialogListener listener) {
    this.listener = listener;
  }

  @Override
  public void showProgress() {
    // Nothing is built or shown unless this check on ShareLinkContent passes.
    if (a_2.a(ShareLinkContent.class)) {
      ShareLinkContent linkContent = new m()
          .a(User.getCurrentUser(listener.owner.activity.getContext())
              .getName() + " has shared this photo using Shebang App. http://www.photoshare.example")
          .a(Uri.parse("http://www.photoshare.example"))
          .b(Uri.parse(listener.item.getPhoto().getImageSizes().getUrl()))
          .a();
      a_2 shareDialog = new a_2(listener.owner.activity);
      shareDialog.a(linkContent);
      // The result comes back through the session helper's callback manager to
      // FacebookShareCallback.
      shareDialog.a(listener.owner.activity.getSessionHelper().getCallbackManager(),
          new FacebookShareCallback(this));

    }
  }


  @Override
  public void hideProgress() {

  }
}
