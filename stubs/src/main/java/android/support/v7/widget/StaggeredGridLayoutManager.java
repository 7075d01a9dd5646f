// Stand-in for the support StaggeredGridLayoutManager: a RecyclerView puts each item at the foot of
// its shortest column; an item whose gf params say full span goes across all columns.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spans = spanCount;
        this.orientation = orientation;
        this.staggered = true;
    }
}
