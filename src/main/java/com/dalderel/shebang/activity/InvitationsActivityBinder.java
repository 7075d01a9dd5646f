/*
 * Binds the invitations list view into InvitationsActivity.superRecyclerView on construction and
 * sets it back to null on unbind, on top of what MenuUnbinder binds.
 */
package com.dalderel.shebang.activity;

import butterknife.internal.Finder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.MenuUnbinder;

public class InvitationsActivityBinder<T extends InvitationsActivity>
        extends MenuUnbinder<T> {

    public InvitationsActivityBinder(T target, Finder finder, Object source) {
        super(target, finder, source);

        target.superRecyclerView = finder.findRequiredViewAsType(source,
                                                                 R.id.list,
                                                                 "field 'superRecyclerView'",
                                                                 SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind(), so the field is cleared on the same target
        // whatever the base class does with its reference.
        T target = this.activity;

        super.unbind();

        target.superRecyclerView = null;
    }
}
