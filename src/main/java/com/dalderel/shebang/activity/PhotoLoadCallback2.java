/*
 * Picasso callback for one pager page. It hides the page's progress bar whether the photo loads or
 * fails, since loading has stopped either way.
 */
package com.dalderel.shebang.activity;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class PhotoLoadCallback2 implements Callback {

    final PhotoAlbumPagerAdapter adapter;
    final ProgressBar progressBar;

    PhotoLoadCallback2(PhotoAlbumPagerAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        progressBar.setVisibility(View.GONE);
    }
}
