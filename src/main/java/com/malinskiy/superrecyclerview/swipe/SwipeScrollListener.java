package com.malinskiy.superrecyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ex;

class SwipeScrollListener extends ex {
    final SwipeDismissListener owner;

    SwipeScrollListener(SwipeDismissListener owner) {
        this.owner = owner;
    }

    @Override public void a(RecyclerView recyclerView, int dx, int dy) {
    }

    /**
     * Swipes pause while the user drags the list to scroll, and resume in every other scroll
     * state.
     */
    @Override public void a(RecyclerView recyclerView, int  newState) {
        owner.setEnabled(newState != RecyclerView.SCROLL_STATE_DRAGGING);
    }
}
