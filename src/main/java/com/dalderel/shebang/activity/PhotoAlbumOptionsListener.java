/*
 * Handles choices from the photo viewer's options dialog. Choice 0 saves the current photo to the
 * device. It finds the current pager page by its tag, reads the bitmap from that page's ImageView
 * and hands it to PhotoSaveTask. Choice 1 forwards to onTagButtonClicked, and any other index does
 * nothing.
 */
package com.dalderel.shebang.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalderel.shebang.R;

class PhotoAlbumOptionsListener implements MaterialDialog.ListCallback {

    final PhotoAlbumViewPagerActivity activity;

    PhotoAlbumOptionsListener(PhotoAlbumViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
        switch (i) {
            case 0:
                // Pager pages are tagged with "myview" followed by their position
                View currentView = activity.pager.findViewWithTag("myview"
                        + activity.pager.getCurrentItem());
                // If the page view or its ImageView cannot be found, nothing happens and no toast
                // is shown.
                if (currentView != null) {
                    ImageView image = (ImageView) ButterKnife.findById(currentView, R.id.image);
                    if (image != null) {
                        // Saving needs a decoded bitmap, so a photo still loading only shows a
                        // toast. Any drawable that is not a BitmapDrawable counts as not ready.
                        if (!(image.getDrawable() instanceof BitmapDrawable) ||
                                ((BitmapDrawable) image.getDrawable()).getBitmap() == null) {
                            Toast.makeText(activity,
                                    "Image not ready",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // The current photo's image URL is passed as the name PhotoSaveTask
                            // derives its file name from; the task is stored in the activity's
                            // likeTask field.
                            activity.likeTask = new PhotoSaveTask(activity,
                                    ((BitmapDrawable) image.getDrawable()).getBitmap(),
                                    activity.photos.get(activity.pager.getCurrentItem()).getImageSizes().getUrl());
                            activity.likeTask.execute();
                        }
                    }
                }
                break;
            case 1:
                activity.onTagButtonClicked();
                break;
            default:
                break;
        }
    }
}
