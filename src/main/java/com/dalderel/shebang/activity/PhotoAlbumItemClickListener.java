/*
 * Opens PhotoAlbumDetailsActivity for a tapped album, passing the adapter item at that position as
 * the "event" extra; the cast requires albumAdapter's items to be Serializable.
 */
package com.dalderel.shebang.activity;

import android.content.Intent;
import android.view.View;

import com.dalderel.shebang.utils.ItemClickListener;

import java.io.Serializable;

class PhotoAlbumItemClickListener implements ItemClickListener {

    final PhotoAlbumsActivity activity;

    PhotoAlbumItemClickListener(PhotoAlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        Intent intent = new Intent(activity.getContext(), PhotoAlbumDetailsActivity.class);
        intent.putExtra("event", (Serializable) activity.albumAdapter.getItem(position));
        activity.startActivity(intent);
    }
}
