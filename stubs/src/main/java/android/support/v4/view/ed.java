// Stand-in for the support ViewPager.SimpleOnPageChangeListener (shortened name ed): a(page) when
// a page becomes current.
package android.support.v4.view;

public class ed {

    public void a(int position) {
    }
}
