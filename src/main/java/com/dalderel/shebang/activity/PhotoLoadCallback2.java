package com.dalderel.shebang.activity;

import android.view.View;
import android.widget.ProgressBar;

import com.c.a.m;

/**
 * Hides the page spinner whichever way the image load ends.
 */
class PhotoLoadCallback2 implements m {

    final PhotoAlbumPagerAdapter adapter;
    final ProgressBar progressBar;

    PhotoLoadCallback2(PhotoAlbumPagerAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void a() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void b() {
        progressBar.setVisibility(View.GONE);
    }
}
