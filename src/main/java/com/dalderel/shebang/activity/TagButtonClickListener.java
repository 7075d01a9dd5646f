/*
 * Click handler that PhotoAlbumViewPagerBinder attaches to the tag button; it forwards each tap to
 * the activity's onTagButtonClicked, and DebouncingOnClickListener drops rapid repeat taps.
 */
package com.dalderel.shebang.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TagButtonClickListener extends DebouncingOnClickListener {
    final PhotoAlbumViewPagerBinder binder;
    final PhotoAlbumViewPagerActivity activity;

    TagButtonClickListener(PhotoAlbumViewPagerBinder binder, PhotoAlbumViewPagerActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onTagButtonClicked();
    }
}
