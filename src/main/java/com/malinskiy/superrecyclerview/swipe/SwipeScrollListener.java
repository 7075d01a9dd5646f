/*
 * Scroll listener from createScrollListener that pauses swipe detection while the list is being
 * dragged and resumes it for any other scroll state.
 */
package com.malinskiy.superrecyclerview.swipe;

import android.support.v7.widget.RecyclerView;

class SwipeScrollListener extends RecyclerView.OnScrollListener {
    final SwipeDismissListener owner;

    SwipeScrollListener(SwipeDismissListener owner) {
        this.owner = owner;
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int  newState) {
        owner.setEnabled(newState != RecyclerView.SCROLL_STATE_DRAGGING);
    }
}
