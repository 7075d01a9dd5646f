/*
 * Likes or unlikes one event photo, depending on its current liked flag. A liked photo gets DELETE
 * on .../unlike; any other photo gets POST on .../like. The likes view is unclickable while the
 * task runs. On success the flag flips, the count moves by one, and the heart and text are
 * updated. On error the heart is redrawn from the unchanged flag, and both paths make the view
 * clickable again.
 */
package com.dalderel.shebang.activity;

import android.content.Context;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Photo;

public class PhotoLikeTask extends ApiTask {

    Photo photo;
    final PhotoAlbumViewPagerActivity activity;

    public PhotoLikeTask(PhotoAlbumViewPagerActivity activity,
                         Context context, Photo photo) {
        // The HTTP method has to be chosen inside the super call, so it is computed from the photo
        // before any field is set.
        super(context, null, true, photo.isLikedByCurrentUser()?
                HttpMethod.DELETE:HttpMethod.POST);
        this.activity = activity;
        this.path = "/events/" + activity.eventId
                + "/images/" + photo.getId() + "/";

        this.photo = photo;
        if (photo.isLikedByCurrentUser()) {
            this.path += "unlike";
        } else {
            this.path += "like";
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Blocking further taps keeps a second like request from starting while this one is in
        // flight.
        activity.likesCount.setClickable(false);
    }

    @Override
    public String getUnauthorizedMessage() {
        return super.getUnauthorizedMessage();
    }

    @Override
    public void onError(String s) {
        synchronized (photo) {
            if (photo.isLikedByCurrentUser()) {
                activity.likesCount.setBackgroundResource(R.drawable.picture_post_red_heart_shape);
            } else {
                activity.likesCount.setBackgroundResource(R.drawable.picture_post_grey_heart_shape);
            }
        }

        activity.likesCount.setClickable(true);
        super.onError(s);
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        synchronized (photo) {
            // Example: a photo not yet liked with 4 likes becomes liked with 5 likes and a red
            // heart; unliking goes the other way.
            photo.setLikedByCurrentUser(!photo.isLikedByCurrentUser());
            if (photo.isLikedByCurrentUser()) {
                activity.likesCount.setBackgroundResource(R.drawable.picture_post_red_heart_shape);
                photo.setLikesCount(photo.getLikesCount() + 1);
            } else {
                activity.likesCount.setBackgroundResource(R.drawable.picture_post_grey_heart_shape);
                photo.setLikesCount(photo.getLikesCount() - 1);
            }

            activity.likesCount.setText(String.valueOf(photo.getLikesCount()));
            activity.imageOrder.setText((activity.pager.getCurrentItem() + 1) + " of "
                    + activity.pagerAdapter.getCount());
        }
        activity.likesCount.setClickable(true);
    }
}
