/*
 * Shows photo albums in a two-column grid with pull-to-refresh and endless scrolling. onCreate
 * starts PhotoAlbumsLoadTask and onDestroy cancels it. setupViews builds the empty adapter and its
 * listeners and shows the loading indicator.
 */
package com.dalderel.shebang.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.ShebangMenuBaseActivity;
import com.dalderel.shebang.utils.EndlessScrollListener;

import java.util.ArrayList;

public class PhotoAlbumsActivity extends ShebangMenuBaseActivity {

    @BindView(R.id.list)
    protected SuperRecyclerView superRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_albums;
    }

    PhotoAlbumAdapter2 albumAdapter;
    PhotoAlbumsLoadTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        loadTask = new PhotoAlbumsLoadTask(this, getContext());
        loadTask.execute();
    }

    @Override
    protected void onDestroy() {
        // Cancelled whenever it exists, with interruption allowed, even if it has already
        // finished.
        if(loadTask != null)
            loadTask.cancel(true);
        super.onDestroy();
    }

    @Override
    protected void setupViews() {
        // The adapter starts with an empty list.
        albumAdapter = new PhotoAlbumAdapter2(new ArrayList<>());
        superRecyclerView.setAdapter(albumAdapter);
        // Two columns, scrolling vertically, not reversed.
        superRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        // Endless scrolling is driven by EndlessScrollListener, which is given a
        // PhotoAlbumItemClickListener.
        superRecyclerView.addOnScrollListener(new EndlessScrollListener(this, new PhotoAlbumItemClickListener(this)));
        superRecyclerView.getSwipeToRefresh().setOnRefreshListener(new PhotoAlbumRefreshListener(this));
        // The full-list progress view is shown and the load-more progress at the bottom is hidden.
        superRecyclerView.showProgress();
        superRecyclerView.hideMoreProgress();
    }
}
