package com.dalderel.shebang.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.model.Album2;
import com.dalderel.shebang.utils.EndlessScrollListener;

import java.util.ArrayList;

/**
 * The photos of one Facebook album (the "id" extra) in three columns; taps pick and unpick them.
 * Done returns the largest image URL of each picked photo as the "images" extra; with none picked
 * the screen just closes.
 */
public class FacebookAlbumDetailsActivity extends ShebangBaseActivity {

    /**
     * Bound by FacebookAlbumDetailsBinding.
     */
    SuperRecyclerView mSuperRecyclerView;

    FacebookAlbumAdapter adapter;
    String albumId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_facebook_album_details;
    }

    @Override
    protected void setupViews() {
        albumId = getIntent().getStringExtra("id");
        adapter = new FacebookAlbumAdapter(this, new ArrayList<Album2>());
        mSuperRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mSuperRecyclerView.setAdapter(adapter);
        mSuperRecyclerView.addOnScrollListener(new EndlessScrollListener(this, new FacebookAlbumPickerListener(this)));
        // The photos load once a Facebook token is at hand.
        getSessionHelper().login(new FacebookAlbumDetailsCallbacks(this), false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_done) {
            return super.onOptionsItemSelected(item);
        }
        if (!adapter.getAlbums().isEmpty()) {
            ArrayList<String> images = new ArrayList<>();
            for (Album2 photo : adapter.getAlbums()) {
                images.add(photo.getLargestImageSource());
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("images", images));
        }
        finish();
        return true;
    }
}
