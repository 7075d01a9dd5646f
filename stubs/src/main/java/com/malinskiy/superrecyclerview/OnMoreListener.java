// Stand-in for SuperRecyclerView's OnMoreListener.
package com.malinskiy.superrecyclerview;

/**
 * Asked for more items when the list is scrolled near its end.
 */
public interface OnMoreListener {
    /**
     * @param overallItemsCount      the adapter's item count
     * @param itemsBeforeMore        how many items before the end ask for more
     * @param maxLastVisiblePosition the position of the last item that shows
     */
    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
}
