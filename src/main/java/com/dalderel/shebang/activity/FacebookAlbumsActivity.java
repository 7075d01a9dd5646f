package com.dalderel.shebang.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.utils.EndlessScrollListener;

/**
 * The user's Facebook albums in two columns. Signs in with Facebook first if needed (and closes
 * when that fails); a tapped album opens its photos, and the photos picked there are this screen's
 * result: the "images" extra, a list of their URLs.
 */
public class FacebookAlbumsActivity extends ShebangBaseActivity {

    /**
     * Bound by FacebookAlbumsBinding.
     */
    SuperRecyclerView mSuperRecyclerView;

    FacebookPhotoAlbumAdapter adapter;
    FetchFacebookAlbumsTask albumsTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_facebook_albums;
    }

    @Override
    protected void setupViews() {
        adapter = new FacebookPhotoAlbumAdapter(this, getSessionHelper());
        mSuperRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        mSuperRecyclerView.setAdapter(adapter);
        mSuperRecyclerView.addOnScrollListener(new EndlessScrollListener(this, new FacebookAlbumClickListener(this)));
        mSuperRecyclerView.showProgress();
        // The albums load once a Facebook token is at hand.
        getSessionHelper().login(new FacebookAlbumsLoadCallbacks(this), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photos picked in an album go back to the screen that opened this one.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (albumsTask != null) {
            albumsTask.cancel(true);
        }
        super.onDestroy();
    }
}
