/*
 * Adds the double picker's required pager and progress wrapper to the base toolbar binding. On
 * unbind it clears them after the base has released its own views.
 */
package com.dalderel.shebang.base.activity;

import butterknife.internal.Finder;

import com.dalderel.shebang.R;
import com.dalderel.shebang.ui.NonSwipeableViewPager;

public class DoublePickerUnbinder<T extends ShebangBaseDoublePickerActivity> extends BaseActivityUnbinder<T> {
    public DoublePickerUnbinder(T target, Finder finder, Object source) {
        super(target, finder, source);

        target.mPager = finder.findRequiredViewAsType(source, R.id.fragments_pager, "field 'mPager'", NonSwipeableViewPager.class);
        target.progressBarWrapper = finder.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
    }

    @Override
    public void unbind() {
        // Read before super.unbind() nulls this.activity. A repeated unbind throws in the base
        // before these fields are touched.
        T target = this.activity;
        super.unbind();

        target.mPager = null;
        target.progressBarWrapper = null;
    }
}
