// Stand-in for the support RecyclerView.ViewHolder under its shortened name fi: holds one item's
// view (field a); e() is the adapter position it was last bound to.
package android.support.v7.widget;

import android.view.View;

public class fi {
    public final View a;
    int position = RecyclerView.NO_POSITION;
    int viewType;

    public fi(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.a = itemView;
    }

    /** getAdapterPosition. */
    public final int e() {
        return position;
    }
}
