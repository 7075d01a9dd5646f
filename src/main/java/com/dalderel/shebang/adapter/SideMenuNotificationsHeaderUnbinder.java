/*
 * Binds a side menu notifications header holder's loading bar, empty-list text and count text by
 * looking them up by id in a view source, and clears them on unbind. Each lookup goes through
 * Finder's required-view call with the field name as its failure description. A second unbind
 * throws IllegalStateException.
 */
package com.dalderel.shebang.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class SideMenuNotificationsHeaderUnbinder<T extends SideMenuAdapter$NotificationsHeaderViewHolder> implements Unbinder {
    protected T target;

    public SideMenuNotificationsHeaderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.notificationsLoadingProgressBar = finder.findRequiredViewAsType(source, R.id.side_menu_notifications_loading, "field 'notificationsLoadingProgressBar'", ProgressBar.class);
        target.noNotificationsTextView = finder.findRequiredViewAsType(source, R.id.no_notifications, "field 'noNotificationsTextView'", TextView.class);
        target.sideMenuNotificationsCount = finder.findRequiredViewAsType(source, R.id.side_menu_notifications_count, "field 'sideMenuNotificationsCount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.notificationsLoadingProgressBar = null;
        target.noNotificationsTextView = null;
        target.sideMenuNotificationsCount = null;

        // Nulling target last is what makes a repeated unbind fail at the check above, and it also
        // drops the reference to the holder.
        this.target = null;
    }
}
