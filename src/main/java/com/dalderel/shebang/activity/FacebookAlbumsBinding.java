/*
 * Binds the albums layout's R.id.list view to the activity's mSuperRecyclerView after the base
 * binder runs, and clears that field on unbind. A missing or wrongly typed view fails with an
 * error naming the field.
 */
package com.dalderel.shebang.activity;

import butterknife.internal.Finder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.BaseActivityUnbinder;

public class FacebookAlbumsBinding<T extends FacebookAlbumsActivity> extends BaseActivityUnbinder<T> {

    public FacebookAlbumsBinding(T activity, Finder finder, Object source) {
        super(activity, finder, source);

        activity.mSuperRecyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        FacebookAlbumsActivity activity = (FacebookAlbumsActivity) this.activity;

        super.unbind();
        activity.mSuperRecyclerView = null;

    }
}
