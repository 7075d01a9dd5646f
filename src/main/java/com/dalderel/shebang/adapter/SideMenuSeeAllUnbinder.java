/*
 * Binds the see-all notifications button of a side menu holder to its view field by id and clears
 * it on unbind; a second unbind throws IllegalStateException.
 */
package com.dalderel.shebang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class SideMenuSeeAllUnbinder<T extends SideMenuAdapter$SeeAllViewHolder> implements Unbinder {
    protected T target;

    public SideMenuSeeAllUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.view = finder.findRequiredView(source, R.id.side_menu_see_all_notifications_button, "field 'view'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.view = null;

        // Nulling target makes any later unbind fail at the check above.
        this.target = null;
    }
}
