/*
 * Forwards a tap on a photo page to the activity's onPhotoClicked, reaching the activity through
 * the adapter that built the page.
 */
package com.dalderel.shebang.activity;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {

    final PhotoAlbumPagerAdapter adapter;

    PhotoClickListener(PhotoAlbumPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.onPhotoClicked();
    }
}
