/*
 * Binds three views of a ShebangSlidingMenu in the ButterKnife style. The constructor looks each
 * view up by id through the Finder and stores it in the target's fields, and unbind clears those
 * fields again.
 */
package com.dalderel.shebang.base;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalderel.shebang.R;

public class SlidingMenuUnbinder<T extends ShebangSlidingMenu> implements Unbinder {
    protected T target;

    public SlidingMenuUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.userFullName = finder.findRequiredViewAsType(source, R.id.sidemenu_user_fullname_tv, "field 'userFullName'", TextView.class);
        target.userImage = finder.findRequiredViewAsType(source, R.id.sidemenu_user_image, "field 'userImage'", ImageView.class);
        target.sideMenuList = finder.findRequiredViewAsType(source, R.id.sidemenu_list, "field 'sideMenuList'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each instance can unbind only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.userFullName = null;
        target.userImage = null;
        target.sideMenuList = null;

        // Clearing the target reference marks this binder as spent for the check above.
        this.target = null;
    }
}
