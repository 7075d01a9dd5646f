// Stand-in for the support ViewPager: lays its adapter's pages side by side, each as wide as the
// adapter's page width says, and scrolls to the current one; a horizontal swipe moves one page and
// page listeners hear of each new current page. Pages are made (instantiateItem) at the first
// measure after setAdapter and destroyed (destroyItem) when the adapter is replaced.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    private final List<Object> pages = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private PagerAdapter adapter;
    private boolean populated;
    private int current;
    private int pageMargin;
    private float downX;

    /** Hears of each new current page. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
        }
    }

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            for (int i = 0; i < pages.size(); i++) {
                this.adapter.destroyItem(this, i, pages.get(i));
            }
        }
        pages.clear();
        removeAllViews();
        this.adapter = adapter;
        populated = false;
        current = 0;
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter != null) {
            item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        }
        if (item != current) {
            current = item;
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
        requestLayout();
    }

    /** With or without a smooth scroll: the page changes at once. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItem(item);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        requestLayout();
    }

    private void populate() {
        if (adapter == null || populated) {
            return;
        }
        populated = true;
        // All pages are made at once; the library makes only those within the offscreen limit of
        // the current page.
        for (int i = 0; i < adapter.getCount(); i++) {
            pages.add(adapter.instantiateItem(this, i));
        }
    }

    private int positionOf(View child) {
        for (int i = 0; i < pages.size(); i++) {
            if (adapter.isViewFromObject(child, pages.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private int pageWidth(int position) {
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        return (int) (width * adapter.getPageWidth(position));
    }

    private int offsetOf(int position) {
        int offset = 0;
        for (int i = 0; i < position; i++) {
            offset += pageWidth(i) + pageMargin;
        }
        return offset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        populate();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            int width = position < 0 ? 0 : pageWidth(position);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            if (position >= 0) {
                int left = getPaddingLeft() + offsetOf(position);
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
            }
        }
        if (adapter != null) {
            scrollTo(offsetOf(current), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        // Only horizontal distance counts; the library also requires the move to be mostly
        // horizontal before taking it from its children.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Not clamped, so a drag can pull the first or last page past the edge; the
                // library stops the scroll at the outer pages.
                scrollTo(offsetOf(current) - (int) dx, 0);
                break;
            case MotionEvent.ACTION_UP:
                // Any release past the touch slop turns one page; the library also weighs fling
                // speed and drag distance.
                setCurrentItem(dx < -touchSlop ? current + 1 : dx > touchSlop ? current - 1 : current);
                scrollTo(offsetOf(current), 0);
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollTo(offsetOf(current), 0);
                break;
            default:
                break;
        }
        return true;
    }
}
