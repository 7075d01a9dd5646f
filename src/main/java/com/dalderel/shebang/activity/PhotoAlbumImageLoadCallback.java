package com.dalderel.shebang.activity;

import android.view.View;

import com.c.a.m;
import com.dalderel.shebang.adapter.viewholder.PhotoAlbumViewHolder;

/**
 * Hides an album row's spinner whichever way its cover load ends, so the spinner never stays after
 * the load finishes.
 */
class PhotoAlbumImageLoadCallback implements m {

    final PhotoAlbumAdapter2 adapter;
    final PhotoAlbumViewHolder holder;

    PhotoAlbumImageLoadCallback(PhotoAlbumAdapter2 adapter, PhotoAlbumViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a() {
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void b() {
        holder.progressBar.setVisibility(View.GONE);
    }
}
