/*
 * Extends the base toolbar binding with the menu activity's required drawer layout. On unbind it
 * clears that field after the base has released its views.
 */
package com.dalderel.shebang.base.activity;

import android.support.v4.widget.DrawerLayout;

import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class MenuUnbinder<T extends ShebangMenuBaseActivity> extends BaseActivityUnbinder<T> {
    public MenuUnbinder(T target, Finder finder, Object source) {
        super(target, finder, source);

        target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() sets activity to null.
        T target = this.activity;

        super.unbind();

        target.mDrawerLayout = null;
    }
}
