package com.dalderel.shebang.activity;

import butterknife.internal.Finder;

import com.capricorn.ArcMenu;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.MenuUnbinder;

/**
 * Binds the list and the arc menu views; both lookups are required, not optional.
 */
public class EventActivityBinder<T extends EventActivity> extends MenuUnbinder<T> {
    public EventActivityBinder(T target, Finder finder, Object view) {
        super(target, finder, view);

        target.superRecyclerView = finder.findRequiredViewAsType(view, R.id.list, "field 'superRecyclerView'", SuperRecyclerView.class);
        target.menu = finder.findRequiredViewAsType(view, R.id.arc_menu_2, "field 'menu'", ArcMenu.class);
    }
    @Override
    public void unbind() {
        // Held in a local so the fields below are cleared on the same object, whatever
        // super.unbind() does to this.activity.
        EventActivity target = this.activity;

        super.unbind();

        target.superRecyclerView = null;
        target.menu = null;
    }
}
