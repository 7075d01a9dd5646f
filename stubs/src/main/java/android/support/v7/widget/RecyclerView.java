// Stand-in for the support RecyclerView: creates and binds a view holder for every adapter item
// through the adapter's own calls, lays the items out as its layout manager says (a column or row,
// a grid, or staggered columns) and scrolls them; a notify call from the adapter rebinds all items,
// reusing the holders of each view type. Scroll listeners hear of drags and scrolls.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private Adapter<?> adapter;
    private LayoutManager layout;
    private int contentSize;
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean itemsChanged;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** How the items are laid out: orientation and number of spans. */
    public abstract static class LayoutManager {
        int orientation = LinearLayoutManager.VERTICAL;
        int spans = 1;
        boolean staggered;
        RecyclerView view;

        /** The adapter position of the last item that shows, or NO_POSITION. */
        public int findLastVisibleItemPosition() {
            int last = NO_POSITION;
            for (int i = 0; view != null && i < view.getChildCount(); i++) {
                View child = view.getChildAt(i);
                boolean shows = orientation == LinearLayoutManager.VERTICAL
                        ? child.getTop() < view.getScrollY() + view.getHeight() && child.getBottom() > view.getScrollY()
                        : child.getLeft() < view.getScrollX() + view.getWidth() && child.getRight() > view.getScrollX();
                if (shows) {
                    last = Math.max(last, view.getChildAdapterPosition(child));
                }
            }
            return last;
        }
    }

    /** Holds one item's view; getAdapterPosition() is the adapter position it was last bound to. */
    public static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getPosition() {
            return position;
        }
    }

    /**
     * The items' adapter. RecyclerView asks getItemCount, getItemViewType, onCreateViewHolder and
     * onBindViewHolder; by default the last two hand on to createViewHolder and bindViewHolder,
     * which some adapters override instead. Every notify call makes the attached RecyclerViews
     * rebind all items.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> views = new ArrayList<>();

        public abstract int getItemCount();

        /**
         * Unlike the library, where onCreateViewHolder and onBindViewHolder are abstract and
         * createViewHolder and bindViewHolder are final methods that call them, the calls here run
         * the other way, so an adapter may override either pair.
         */
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return createViewHolder(parent, viewType);
        }

        public VH createViewHolder(ViewGroup parent, int viewType) {
            throw new UnsupportedOperationException(getClass().getName() + " creates no view holders");
        }

        public void onBindViewHolder(VH holder, int position) {
            bindViewHolder(holder, position);
        }

        public void bindViewHolder(VH holder, int position) {
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                // Each attached view rebinds at once inside this call; the library only marks the
                // data changed and binds during the next layout pass.
                view.dataChanged();
            }
        }

        public final void notifyItemInserted(int position) {
            // The library treats an insertion or removal as a change to just those positions and
            // can animate it; here every such call rebinds all items.
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    /**
     * Hears onScrollStateChanged when the scroll state changes, and onScrolled after a scroll
     * (0, 0 after a new layout).
     */
    public abstract static class OnScrollListener {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.views.remove(this);
        }
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.views.add(this);
        }
        dataChanged();
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        // No null check: a null layout manager throws here, whereas the library accepts null and
        // then lays out nothing.
        layout.view = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    /**
     * Ignored; the library uses the flag to skip a full re-layout when item changes leave the
     * view's size alone.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        listeners.add(listener);
    }

    /** The adapter position of an item view. */
    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return NO_POSITION;
    }

    /** Rebinds every item, reusing the old holders of the same view type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void dataChanged() {
        List<ViewHolder> old = new ArrayList<>(holders);
        for (ViewHolder holder : old) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Every item gets a view holder and a view, not just those on screen as in the library, so
        // a large adapter builds one view per item.
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = null;
            for (ViewHolder candidate : old) {
                if (candidate.viewType == type) {
                    holder = candidate;
                    old.remove(candidate);
                    break;
                }
            }
            if (holder == null) {
                holder = ((Adapter) adapter).onCreateViewHolder(this, type);
                holder.viewType = type;
            }
            holder.position = i;
            ((Adapter) adapter).onBindViewHolder(holder, i);
            holders.add(holder);
            addView(holder.itemView);
        }
        itemsChanged = true;
        requestLayout();
    }

    private boolean vertical() {
        return layout == null || layout.orientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        int across = 0;
        contentSize = 0;
        if (layout != null && vertical()) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - padW;
            int cell = width / layout.spans;
            int[] columns = new int[layout.spans];
            int inRow = 0;
            int rowTop = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) child.getLayoutParams();
                boolean full = lp.fullSpan && layout.staggered;
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(full ? width : cell, MeasureSpec.EXACTLY),
                                lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                                lp.topMargin + lp.bottomMargin, lp.height));
                int height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                int column;
                if (full) {
                    lp.x = 0;
                    lp.y = max(columns);
                    java.util.Arrays.fill(columns, lp.y + height);
                    inRow = 0;
                    continue;
                } else if (layout.staggered) {
                    column = 0;
                    for (int c = 1; c < columns.length; c++) {
                        if (columns[c] < columns[column]) {
                            column = c;
                        }
                    }
                    lp.y = columns[column];
                } else {
                    column = inRow++ % layout.spans;
                    if (column == 0) {
                        rowTop = max(columns);
                    }
                    lp.y = rowTop;
                }
                lp.x = column * cell;
                columns[column] = lp.y + height;
            }
            contentSize = max(columns) + padH;
            for (int i = 0; i < getChildCount(); i++) {
                across = Math.max(across, getChildAt(i).getMeasuredWidth());
            }
            setMeasuredDimension(resolveSize(across + padW, widthMeasureSpec), resolveSize(contentSize, heightMeasureSpec));
        } else if (layout != null) {
            int height = MeasureSpec.getSize(heightMeasureSpec) - padH;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) child.getLayoutParams();
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                                lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
                                lp.topMargin + lp.bottomMargin, lp.height));
                lp.x = contentSize;
                lp.y = 0;
                contentSize += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                across = Math.max(across, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            contentSize += padW;
            setMeasuredDimension(resolveSize(contentSize, widthMeasureSpec), resolveSize(across + padH, heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(padW, widthMeasureSpec), resolveSize(padH, heightMeasureSpec));
        }
    }

    private static int max(int[] values) {
        int max = 0;
        for (int value : values) {
            max = Math.max(max, value);
        }
        return max;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.x + lp.leftMargin;
            int top = getPaddingTop() + lp.y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        int max = Math.max(0, contentSize - (vertical() ? getHeight() : getWidth()));
        super.scrollTo(vertical() ? 0 : Math.min(getScrollX(), max), vertical() ? Math.min(getScrollY(), max) : 0);
        if (itemsChanged) {
            itemsChanged = false;
            for (OnScrollListener listener : new ArrayList<>(listeners)) {
                listener.onScrolled(this, 0, 0);
            }
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // The library does not support scrolling to an absolute position and leaves the view where
        // it is; here the call becomes a clamped scrollBy.
        scrollBy(x - getScrollX(), y - getScrollY());
    }

    @Override
    public void scrollBy(int x, int y) {
        // Scrolling moves the view's own scroll offset, so getScrollX and getScrollY change; the
        // library keeps them at zero and offsets the children instead.
        boolean vertical = vertical();
        int max = Math.max(0, contentSize - (vertical ? getHeight() : getWidth()));
        int from = vertical ? getScrollY() : getScrollX();
        int to = Math.max(0, Math.min(max, from + (vertical ? y : x)));
        if (to != from) {
            super.scrollTo(vertical ? 0 : to, vertical ? to : 0);
            for (OnScrollListener listener : new ArrayList<>(listeners)) {
                listener.onScrolled(this, vertical ? 0 : to - from, vertical ? to - from : 0);
            }
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return vertical() ? contentSize : getHeight();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return vertical() ? getWidth() : contentSize;
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            for (OnScrollListener listener : new ArrayList<>(listeners)) {
                listener.onScrollStateChanged(this, state);
            }
        }
    }

    private boolean dragged(MotionEvent event) {
        return Math.abs(vertical() ? event.getY() - downY : event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = event.getX();
            downY = lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragged(event)) {
            setScrollState(SCROLL_STATE_DRAGGING);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged(event)) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    scrollBy((int) (lastX - event.getX()), (int) (lastY - event.getY()));
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            default:
                // Any up or cancel goes straight to idle with no fling, whereas the library keeps
                // scrolling with the finger's velocity and reports a settling state first.
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Every child must use StaggeredGridLayoutManager.LayoutParams, since measure and layout
        // cast to it and keep positions in its x and y; the library uses that type only under a
        // staggered grid manager.
        return p instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new StaggeredGridLayoutManager.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new StaggeredGridLayoutManager.LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new StaggeredGridLayoutManager.LayoutParams(p);
    }
}
