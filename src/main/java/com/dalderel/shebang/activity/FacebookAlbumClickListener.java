/*
 * Opens the details screen for a tapped album, passing the FacebookPage item's id under the extra
 * "id" and starting it for a result under request code 10; the adapter must hold FacebookPage
 * items for the cast to work.
 */
package com.dalderel.shebang.activity;

import android.content.Intent;
import android.view.View;

import com.dalderel.shebang.model.FacebookPage;
import com.dalderel.shebang.utils.ItemClickListener;

class FacebookAlbumClickListener implements ItemClickListener {
    final FacebookAlbumsActivity activity;

    FacebookAlbumClickListener(FacebookAlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, FacebookAlbumDetailsActivity.class);
        intent.putExtra("id", ((FacebookPage) activity.adapter.getItem(position)).getId());
        activity.startActivityForResult(intent, 10);
    }
}
