/*
 * Posts a tagging request for one event photo to .../images/<id>/tag with the given JSON body.
 * getOkBody parses the returned image and stores it in activity.photos at position. It also writes
 * the raw response into the stored photo array at that same index. onSuccess refreshes the info
 * views only if the page listener is still on that position, then shows a toast. position is a
 * public field and is 0 unless set before the task runs.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.widget.Toast;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Photo;

import org.json.JSONArray;
import org.json.JSONObject;

class PhotoTagTask extends ApiTask {

    Photo photo;
    public int position;
    final PhotoAlbumViewPagerActivity activity;


    public PhotoTagTask(PhotoAlbumViewPagerActivity activity,
                        Context context, Photo photo, JSONObject object) {
        super(context, object, true, HttpMethod.POST);
        this.activity = activity;
        path = "/events/" + activity.eventId;
        path += "/images/" + photo.getId() + "/tag";
    }

    @Override
    public String getOkBody() {
        try {
            JSONObject object = new JSONObject(responseBody);
            photo = Photo.fromJson(object.getJSONObject("image"));
            activity.photos.set(position, photo);

            // Replace the stored copy of this photo as well
            JSONArray cachedObject = Photo.loadStoredPhotos(getContext());
            cachedObject.put(position, new JSONObject(responseBody));
            Photo.saveStoredPhotos(getContext(), cachedObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getOkBody();
    }

    @Override
    public void onSuccess(String s) {
        // The views are refreshed only while the tagged photo is on screen; otherwise the updated
        // photo appears once its page is selected, since PhotoAlbumPageListener reads from
        // activity.photos.
        if (activity.pageListener.position == position) {
            activity.taggedFriendsNames.setText(PhotoAlbumViewPagerActivity.getTaggedFriendsNames(photo));

            activity.likesCount.setText(String.valueOf(photo.getLikesCount()));
            if (photo.isLikedByCurrentUser()) {
                activity.likesCount.setBackgroundResource(R.drawable.picture_post_red_heart_shape);
            } else {
                activity.likesCount.setBackgroundResource(R.drawable.picture_post_grey_heart_shape);
            }

            activity.caption.setText(photo.getCaption());
        }

        Toast.makeText(getContext(),
                "Friends Tagged Successfully!",
                Toast.LENGTH_LONG).show();

        super.onSuccess(s);
    }
}
