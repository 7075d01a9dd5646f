/*
 * Picasso callback for one album card's cover image. It hides that holder's progress bar on
 * success and on error alike, leaving the image view showing either the loaded picture or the
 * error colour.
 */
package com.dalderel.shebang.activity;

import android.view.View;

import com.dalderel.shebang.adapter.viewholder.PhotoAlbumViewHolder;
import com.squareup.picasso.Callback;

class PhotoAlbumImageLoadCallback implements Callback {

    final PhotoAlbumAdapter2 adapter;
    final PhotoAlbumViewHolder holder;

    PhotoAlbumImageLoadCallback(PhotoAlbumAdapter2 adapter, PhotoAlbumViewHolder holder) {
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
