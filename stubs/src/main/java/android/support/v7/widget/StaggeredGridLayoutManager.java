// Stand-in for the support StaggeredGridLayoutManager: a RecyclerView puts each item at the foot of
// its shortest column; an item whose LayoutParams say full span goes across all columns.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spans = spanCount;
        this.orientation = orientation;
        this.staggered = true;
    }

    /**
     * The layout params of every RecyclerView item; setFullSpan(true) lets an item span all
     * columns.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        boolean fullSpan;
        int x;
        int y;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setFullSpan(boolean fullSpan) {
            this.fullSpan = fullSpan;
        }
    }
}
