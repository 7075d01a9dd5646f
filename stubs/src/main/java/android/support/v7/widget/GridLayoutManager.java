// Stand-in for the support GridLayoutManager: a RecyclerView shows its items in rows of spanCount.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context);
        this.spans = spanCount;
        this.orientation = orientation;
    }
}
