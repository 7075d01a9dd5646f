/*
 * Click handler that PhotoAlbumViewPagerBinder attaches to the likes-count view; it forwards each
 * tap to the activity's onLikeButtonClicked, and DebouncingOnClickListener drops rapid repeat
 * taps.
 */
package com.dalderel.shebang.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LikeButtonClickListener extends DebouncingOnClickListener {
    final PhotoAlbumViewPagerBinder binder;
    final PhotoAlbumViewPagerActivity activity;

    LikeButtonClickListener(PhotoAlbumViewPagerBinder binder, PhotoAlbumViewPagerActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onLikeButtonClicked();
    }
}
