/*
 * Fetches every image of the event shown in PhotoAlbumViewPagerActivity and fills its pager.
 * getOkBody parses the images array, appends each Photo to activity.photos and finds the index of
 * the photo the viewer was opened with. onSuccess then builds the pager adapter and jumps to that
 * index. It fills the caption, likes and tag views for that photo and attaches the page listener.
 * currentPosition carries the index from one step to the next and stays 0 when no id matches.
 */
package com.dalderel.shebang.activity;

import android.content.Context;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Photo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class PhotoAlbumImagesLoader extends ApiTask {

    final PhotoAlbumViewPagerActivity activity;
    int currentPosition = 0;

    public PhotoAlbumImagesLoader(PhotoAlbumViewPagerActivity activity, Context context, Photo currentPhoto) {
        super(context, null, true, HttpMethod.GET);
        this.activity = activity;
        path = "/events/" + activity.eventId + "/images";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onResponse(String s) {
        super.onResponse(s);
    }

    @Override
    public String getOkBody() {
        try {
            JSONObject object = new JSONObject(responseBody);
            ArrayList<Photo> images = Photo.fromJsonArray(object.getJSONArray("images"));
            // The counter starts at -1 and is incremented before the comparison, so the first
            // photo is index 0; with three images where the second matches, currentPosition
            // becomes 1.
            int position = -1;
            for (Photo photo : images) {
                activity.photos.add(photo);
                position++;
                // Remember where the photo the viewer was opened with lies in the album
                if (photo.getId() == activity.photo.getId()) {
                    currentPosition = position;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Parse errors are only printed, and the base class's ok body is returned either way.
        return super.getOkBody();
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        activity.pagerAdapter = new PhotoAlbumPagerAdapter(activity, activity.photos);
        activity.pager.setAdapter(activity.pagerAdapter);

        // The jump happens after setAdapter, so the pager already knows every page.
        activity.pager.setCurrentItem(currentPosition);

        Photo currentImage = activity.photos.get(currentPosition);
        activity.taggedFriendsNames.setText(PhotoAlbumViewPagerActivity.getTaggedFriendsNames(currentImage));
        activity.likesCount.setText(String.valueOf(currentImage.getLikesCount()));

        if (currentImage.isLikedByCurrentUser()) {
            activity.likesCount.setBackgroundResource(R.drawable.picture_post_red_heart_shape);
        } else {
            activity.likesCount.setBackgroundResource(R.drawable.picture_post_grey_heart_shape);
        }

        activity.caption.setText(currentImage.getCaption());
        // The counter is 1-based: page index 2 of 5 photos shows "3 of 5".
        activity.imageOrder.setText((activity.pager.getCurrentItem() + 1) + " of "
                + activity.pagerAdapter.getCount());
        activity.pager.addOnPageChangeListener(activity.pageListener);
        // Seeding the listener's position makes it match the opening photo before any swipe, which
        // PhotoTagTask relies on when it compares positions.
        activity.pageListener.position = currentPosition;

    }
}
