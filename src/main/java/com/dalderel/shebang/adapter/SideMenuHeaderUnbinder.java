/*
 * Binds three views of a side menu header holder, the loading spinner and two count texts, by
 * looking them up by id in a view source, and clears them again on unbind. Lookups use Finder's
 * required-view calls, passing each field name as the description used in failure messages.
 * Unbinding is allowed only once, because target is set to null and a second call throws
 * IllegalStateException.
 */
package com.dalderel.shebang.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class SideMenuHeaderUnbinder<T extends SideMenuAdapter$HeaderViewHolder> implements Unbinder {
    protected T target;

    public SideMenuHeaderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.notifiLoading = finder.findRequiredViewAsType(source, R.id.sidemenu_own_events_loading, "field 'notifiLoading'", ProgressBar.class);
        target.numberOfInvitations = finder.findRequiredViewAsType(source, R.id.side_menu_number_of_invitations, "field 'numberOfInvitations'", TextView.class);
        target.sideMenuOwnEventsCount = finder.findRequiredViewAsType(source, R.id.side_menu_own_events_count, "field 'sideMenuOwnEventsCount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.notifiLoading = null;
        target.numberOfInvitations = null;
        target.sideMenuOwnEventsCount = null;

        // Nulling target last is what makes a repeated unbind fail at the check above.
        this.target = null;
    }
}
