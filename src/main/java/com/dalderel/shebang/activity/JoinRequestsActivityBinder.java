/*
 * Binds the join requests screen's view with id list into the activity's mSuperRecyclerView as a
 * required SuperRecyclerView, and clears that field again on unbind.
 */
package com.dalderel.shebang.activity;

import butterknife.internal.Finder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.MenuUnbinder;

public class JoinRequestsActivityBinder<T extends JoinsRequestsActivity> extends MenuUnbinder<T> {
    public JoinRequestsActivityBinder(final T activity, Finder finder, Object source) {
        super(activity, finder, source);
        activity.mSuperRecyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
    }

    @Override public void unbind() {
        // The activity is kept in a local before super.unbind() so that the field is still cleared
        // on this activity afterwards.
        T activity = this.activity;
        super.unbind();
        activity.mSuperRecyclerView = null;
    }
}
