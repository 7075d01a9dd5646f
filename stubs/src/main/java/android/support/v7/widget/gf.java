// Stand-in for the support StaggeredGridLayoutManager.LayoutParams (shortened name gf): the layout
// params of every RecyclerView item; a(true) lets an item span all columns.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class gf extends ViewGroup.MarginLayoutParams {
    boolean fullSpan;
    int x;
    int y;

    public gf(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public gf(int width, int height) {
        super(width, height);
    }

    public gf(ViewGroup.LayoutParams source) {
        super(source);
    }

    /** setFullSpan. */
    public void a(boolean fullSpan) {
        this.fullSpan = fullSpan;
    }
}
