// Stand-in for the support PagerAdapter under its shortened name br: b() = getCount,
// a(container, position) = instantiateItem, a(container, position, object) = destroyItem,
// a(view, object) = isViewFromObject, c(position) = getPageWidth.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class br extends PagerAdapter {

    public abstract int b();

    public abstract Object a(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract boolean a(View view, Object object);

    public float c(int position) {
        return 1f;
    }

    @Override
    public final int getCount() {
        return b();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }

    @Override
    public final float getPageWidth(int position) {
        return c(position);
    }
}
