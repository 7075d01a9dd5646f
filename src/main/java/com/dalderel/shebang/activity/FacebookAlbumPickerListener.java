/*
 * Toggles a tapped album's selection by reading the row's check-mark visibility as the current
 * state, flipping it, and adding the item to or removing it from the adapter's selection list to
 * match.
 */
package com.dalderel.shebang.activity;

import android.view.View;
import android.widget.ImageView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.utils.ItemClickListener;

class FacebookAlbumPickerListener implements ItemClickListener {
    final FacebookAlbumDetailsActivity activity;

    FacebookAlbumPickerListener(FacebookAlbumDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        ImageView checkMark = (ImageView) view.findViewById(R.id.check_mark_picker_item);
        // This relies on the mark reflecting the list, which the adapter's binding keeps true;
        // remove drops only one equal entry.
        if (checkMark.getVisibility() == View.INVISIBLE) {
            checkMark.setVisibility(View.VISIBLE);
            activity.adapter.getAlbums().add(activity.adapter.getItem(position));
        }else {
            checkMark.setVisibility(View.INVISIBLE);
            activity.adapter.getAlbums().remove(activity.adapter.getItem(position));
        }
    }
}
