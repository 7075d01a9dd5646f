/*
 * Holder for the static "no earlier items" row, keeping a reference to the ActivityFeedAdapter
 * that created it.
 */
package com.dalderel.shebang.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class NoEarlierItemViewHolder extends RecyclerView.ViewHolder {
    final ActivityFeedAdapter parent;

    NoEarlierItemViewHolder(ActivityFeedAdapter activityFeedAdapter, View view) {
        super(view);
        this.parent = activityFeedAdapter;
    }
}
