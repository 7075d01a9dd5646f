/*
 * Binds the toolbar and header-title views into the target activity's fields and clears them on
 * unbind. Subclasses call super first in both the constructor and unbind, so these two views are
 * handled here for every picker and menu binder.
 */
package com.dalderel.shebang.base.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class BaseActivityUnbinder<T extends ShebangBaseActivity> implements Unbinder {
    protected T activity;

    public BaseActivityUnbinder(T target, Finder finder, Object source) {
        this.activity = target;

        // Optional lookups: a layout without these ids leaves the fields null instead of failing
        // the bind.
        target.mToolbar = finder.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.activityTitleTV = finder.findOptionalViewAsType(source, R.id.shebang_header_title, "field 'activityTitleTV'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.activity;
        // A second unbind finds activity already null and throws, so each binding is released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.activityTitleTV = null;

        this.activity = null;
    }
}
