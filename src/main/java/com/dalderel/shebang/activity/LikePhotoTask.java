/*
 * Toggles the current user's like on a feed photo: an already liked photo is sent as DELETE to its
 * unlike path, otherwise as POST to its like path. The like view is unclickable while the request
 * runs and is re-enabled on success or error. Only a successful response changes the photo's liked
 * flag and count.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.widget.TextView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.FeedItem;

public class LikePhotoTask extends ApiTask {

  final FeedActivity activity;
  final FeedItem item;
  TextView likeView;

  public LikePhotoTask(final FeedActivity activity, Context context, final FeedItem item, TextView likeView) {
    // The HTTP method and the path suffix both come from the same liked flag, read at
    // construction.
    super(context, null, true, item.getPhoto()
        .isLikedByCurrentUser() ? HttpMethod.DELETE : HttpMethod.POST);
    this.activity = activity;
    this.path = "/events/" + item.getEvent()
        .getId() + "/images/" + item.getPhoto()
        .getId() + "/";
    this.item = item;
    if (this.item.getPhoto()
        .isLikedByCurrentUser()) {
      this.path = this.path + "unlike";
    }
    else {
      this.path = this.path + "like";
    }
    this.likeView = likeView;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    likeView.setClickable(false);
  }

  @Override
  public String getUnauthorizedMessage() {
    return super.getUnauthorizedMessage();
  }

  @Override
  public void onError(final String callType) {
    // The liked flag is untouched on error, so the heart is redrawn from the unchanged state.
    synchronized (item) {
      if (item.getPhoto()
          .isLikedByCurrentUser()) {
        likeView.setBackgroundResource(R.drawable.picture_post_red_heart_shape);
      }
      else {
        likeView.setBackgroundResource(R.drawable.picture_post_grey_heart_shape);
      }
    }
    likeView.setClickable(true);
    super.onError(callType);
  }

  @Override
  public void onSuccess(final String callType) {
    super.onSuccess(callType);
    synchronized (item) {
      // The flag is flipped first so the branch below reads the new state; for example, an unliked
      // photo with 4 likes becomes liked, shows the red heart and gets a count and text of 5.
      item.getPhoto()
          .setLikedByCurrentUser(!item.getPhoto()
              .isLikedByCurrentUser());
      if (item.getPhoto()
          .isLikedByCurrentUser()) {
        likeView.setBackgroundResource(R.drawable.picture_post_red_heart_shape);
        item.getPhoto()
            .setLikesCount(item.getPhoto()
                .getLikesCount() + 1);
      }
      else {
        likeView.setBackgroundResource(R.drawable.picture_post_grey_heart_shape);
        item.getPhoto()
            .setLikesCount(item.getPhoto()
                .getLikesCount() - 1);
      }
      likeView.setText(String.valueOf(item.getPhoto()
          .getLikesCount()));
    }
    likeView.setClickable(true);
  }

}
