package com.malinskiy.superrecyclerview.swipe;

import android.support.v7.widget.RecyclerView;

/**
 * Callback interface used to determine if an item can be dismissed, and to receive updates
 * when items have been dismissed.
 */
public interface DismissCallbacks {
    /**
     * Called to determine whether the given position can be dismissed.
     */
    boolean canDismiss(int position);

    /**
     * Called when an item has been dismissed.
     *
     * @param recyclerView The originating {@link RecyclerView}.
     * @param reverseSortedPositions An array of positions to dismiss, sorted in descending
     *                               order for convenience.
     */
    void onDismiss(RecyclerView recyclerView, int[] reverseSortedPositions);
}
