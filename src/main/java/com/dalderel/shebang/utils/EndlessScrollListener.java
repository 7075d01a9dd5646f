package com.dalderel.shebang.utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Added to a list's scroll listeners, it makes every item of the list tappable, however many pages
 * of items are loaded: after each new layout or scroll, a tap on an item view is handed to the
 * ItemClickListener with the item's adapter position.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    final ItemClickListener listener;

    public EndlessScrollListener(Activity activity, ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = recyclerView.getChildAdapterPosition(view);
                    // A view that has left the list has no position any more.
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(view, position);
                    }
                }
            });
        }
    }
}
