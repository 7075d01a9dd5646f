/*
 * Binds the album-details layout's R.id.list view to the activity's mSuperRecyclerView after the
 * base binder runs, and clears that field on unbind. Binding fails with an error naming the field
 * if the view is missing or is not a SuperRecyclerView.
 */
package com.dalderel.shebang.activity;

import butterknife.internal.Finder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.BaseActivityUnbinder;

public class FacebookAlbumDetailsBinding<T extends FacebookAlbumDetailsActivity> extends BaseActivityUnbinder<T> {

    public FacebookAlbumDetailsBinding(T activity, Finder finder, Object source) {
        super(activity, finder, source);

        activity.mSuperRecyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        FacebookAlbumDetailsActivity activity = (FacebookAlbumDetailsActivity) this.activity;

        super.unbind();
        activity.mSuperRecyclerView = null;

    }
}
