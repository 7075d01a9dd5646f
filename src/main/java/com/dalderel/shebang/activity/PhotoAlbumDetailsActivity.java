package com.dalderel.shebang.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.Photo;
import com.dalderel.shebang.utils.EndlessScrollListener;

import java.util.ArrayList;

/**
 * Three-column grid of one event's photos (the "event" extra). A tap opens the full-screen viewer
 * on that photo, which reads the album from the images PhotoAlbumFetchTask stored.
 */
public class PhotoAlbumDetailsActivity extends ShebangBaseActivity {

    /**
     * Bound by PhotoAlbumDetailsActivityBinder.
     */
    SuperRecyclerView photoAlbumsGrid;

    Event event;
    PhotoAlbumAdapter photosAdapter;
    PhotoAlbumFetchTask fetchTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_album_details;
    }

    @Override
    protected void setupViews() {
        event = (Event) getIntent().getSerializableExtra("event");
        setActivityTitleText(event.getName());

        photosAdapter = new PhotoAlbumAdapter(this, new ArrayList<Photo>());
        photoAlbumsGrid.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        photoAlbumsGrid.setAdapter(photosAdapter);
        photoAlbumsGrid.addOnScrollListener(new EndlessScrollListener(this, new PhotoAlbumClickListener(this)));
        // The progress shows until the task has filled the grid.
        photoAlbumsGrid.showProgress();

        fetchTask = new PhotoAlbumFetchTask(this, getContext());
        fetchTask.execute();
    }

    /**
     * Opens the viewer at this position of the album.
     */
    void openPhoto(int position) {
        Intent intent = new Intent(getContext(), PhotoAlbumViewPagerActivity.class);
        intent.putExtra("STATE_POSITION", position);
        intent.putExtra("event", event.getId());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (fetchTask != null) {
            fetchTask.cancel(true);
        }
        super.onDestroy();
    }
}
