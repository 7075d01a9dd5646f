/*
 * Record of one row awaiting removal. It keeps the adapter position, view and pre-collapse height
 * so the batch listener can report and restore the row.
 */
package com.malinskiy.superrecyclerview.swipe;

import android.view.View;

class PendingDismiss implements Comparable<Object> {
    final SwipeDismissListener owner;
    public int position;
    public View view;
    public int originalHeight;

    @Override public int compareTo(Object o) {
        // Sort by descending position
        return comparePosition((PendingDismiss) o);
    }

    public PendingDismiss(SwipeDismissListener owner, int position, View view, int originalHeight) {
        this.owner = owner;
        this.position = position;
        this.view = view;
        this.originalHeight = originalHeight;
    }

    public int comparePosition(PendingDismiss the) {
        // Subtracting the own position from the other's sorts in descending order: positions 2 and
        // 5 order as 5, 2.
        return the.position - position;
    }
}
