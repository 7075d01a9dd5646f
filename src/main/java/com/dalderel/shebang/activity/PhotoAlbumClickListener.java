/*
 * Item click handler for the photo album grid that passes the tapped position unchanged to
 * PhotoAlbumDetailsActivity.openPhoto and ignores the clicked view.
 */
package com.dalderel.shebang.activity;

import android.view.View;

import com.dalderel.shebang.utils.ItemClickListener;

class PhotoAlbumClickListener implements ItemClickListener {
    final PhotoAlbumDetailsActivity activity;

    PhotoAlbumClickListener(PhotoAlbumDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View clickedView, int position) {
        activity.openPhoto(position);
    }
}
