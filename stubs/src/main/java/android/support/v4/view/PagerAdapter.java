// Stand-in for the support PagerAdapter: supplies a ViewPager's pages.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    /** Adds the page at position to the container and returns its key object. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Takes the page with this key out of the container. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    /** The page's share of the pager's width. */
    public float getPageWidth(int position) {
        return 1f;
    }
}
