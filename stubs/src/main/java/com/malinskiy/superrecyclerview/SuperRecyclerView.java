// Stand-in for SuperRecyclerView: a RecyclerView inside a SwipeRefreshLayout, with a progress view
// for the first load and one at the foot for loading more; the more listener is asked when the last
// items are scrolled into view.
package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SuperRecyclerView extends FrameLayout {
    private final RecyclerView recyclerView;
    private final SwipeRefreshLayout swipeToRefresh;
    private final ProgressBar progress;
    private final ProgressBar moreProgress;
    private OnMoreListener onMoreListener;
    private int numberBeforeMore = 10;
    private boolean loadingMore;

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        swipeToRefresh = new SwipeRefreshLayout(context);
        swipeToRefresh.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        moreProgress = new ProgressBar(context);
        moreProgress.setVisibility(GONE);
        addView(moreProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dx == 0 && dy == 0) {
                    // A new layout of changed items ends the load that was asked for; only a
                    // scroll asks for more.
                    loadingMore = false;
                    moreProgress.setVisibility(GONE);
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        askForMore();
                    }
                });
            }
        });
    }

    /**
     * Asks the more listener once the items left, counting the last one that shows, are no more
     * than numberBeforeMore; not again until the load ends.
     */
    private void askForMore() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (onMoreListener == null || loadingMore || layoutManager == null || adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (count - lastVisible <= numberBeforeMore) {
            loadingMore = true;
            moreProgress.setVisibility(VISIBLE);
            onMoreListener.onMoreAsked(count, numberBeforeMore, lastVisible);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Adds a listener of the list's scrolls.
     */
    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void setOnMoreListener(OnMoreListener onMoreListener) {
        this.onMoreListener = onMoreListener;
    }

    public void setNumberBeforeMoreIsCalled(int numberBeforeMore) {
        this.numberBeforeMore = numberBeforeMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * Shows the progress view instead of the list.
     */
    public void showProgress() {
        recyclerView.setVisibility(INVISIBLE);
        progress.setVisibility(VISIBLE);
    }

    /**
     * Shows the list instead of the progress view.
     */
    public void showRecycler() {
        progress.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    /**
     * Hides the more progress view; the list may ask for more again.
     */
    public void hideMoreProgress() {
        moreProgress.setVisibility(GONE);
        loadingMore = false;
    }

    /**
     * Hides the list.
     */
    public void hideRecycler() {
        recyclerView.setVisibility(GONE);
    }

    /**
     * Stops asking for more.
     */
    public void removeMoreListener() {
        onMoreListener = null;
    }
}
