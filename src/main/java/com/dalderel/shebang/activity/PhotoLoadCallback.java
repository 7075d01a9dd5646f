/*
 * Picasso callback for one album cell. It hides the cell's progress bar once the image load ends,
 * on success and on error alike, so the spinner goes away either way.
 */
package com.dalderel.shebang.activity;

import android.view.View;

import com.dalderel.shebang.adapter.viewholder.AlbumPhotoViewHolder;

class PhotoLoadCallback implements com.squareup.picasso.Callback {
    final PhotoAlbumAdapter adapter;

    final AlbumPhotoViewHolder holder;

    PhotoLoadCallback(PhotoAlbumAdapter adapter, AlbumPhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        holder.progressBar.setVisibility(View.GONE);
    }
}
