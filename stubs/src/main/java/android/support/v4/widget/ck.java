// Stand-in for the support SwipeRefreshLayout.OnRefreshListener (shortened name ck): a() on a pull.
package android.support.v4.widget;

public interface ck {
    void a();
}
