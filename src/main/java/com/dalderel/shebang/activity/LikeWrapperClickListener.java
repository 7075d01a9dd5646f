/*
 * Click handler for the wrapper around the likes count; it calls the same onLikeButtonClicked as
 * LikeButtonClickListener, so a tap on either view has the same effect.
 */
package com.dalderel.shebang.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LikeWrapperClickListener extends DebouncingOnClickListener {
    final PhotoAlbumViewPagerBinder binder;
    final PhotoAlbumViewPagerActivity activity;

    LikeWrapperClickListener(PhotoAlbumViewPagerBinder binder, PhotoAlbumViewPagerActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onLikeButtonClicked();
    }
}
