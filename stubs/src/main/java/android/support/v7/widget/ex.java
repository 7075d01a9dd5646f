// Stand-in for the support RecyclerView.OnScrollListener (shortened name ex): a(view, state) when
// the scroll state changes, a(view, dx, dy) after a scroll (0, 0 after a new layout).
package android.support.v7.widget;

public abstract class ex {

    public void a(RecyclerView recyclerView, int newState) {
    }

    public void a(RecyclerView recyclerView, int dx, int dy) {
    }
}
