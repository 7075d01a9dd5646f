// Stand-in for the support LinearLayoutManager: a RecyclerView shows its items in one column
// (or, after setOrientation(HORIZONTAL), one row).
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (view != null) {
            view.requestLayout();
        }
    }
}
