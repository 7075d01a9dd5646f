/*
 * Binds the invitation screen's pager and progress bar into the activity's fields on construction
 * and clears them on unbind. This happens on top of the base binder's own binding and unbinding.
 */
package com.dalderel.shebang.activity;

import android.support.v4.view.ViewPager;
import android.widget.ProgressBar;

import butterknife.internal.Finder;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.BaseActivityUnbinder;

public class InvitationDisplayActivityBinder<T extends InvitationDisplayActivity>
        extends BaseActivityUnbinder<T> {

    public InvitationDisplayActivityBinder(T target, Finder finder, Object source) {
        super(target, finder, source);

        // findRequiredViewAsType throws an exception naming "field 'pager'" when the layout lacks
        // the view or the view has another type, so a missing view shows up at bind time.
        target.pager = finder.findRequiredViewAsType(source,
                                                     R.id.invitation_display_pager,
                                                     "field 'pager'",
                                                     ViewPager.class);
        target.progressBar = finder.findRequiredViewAsType(source,
                                                           R.id.progress_bar,
                                                           "field 'progressBar'",
                                                           ProgressBar.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the field clearing below does
        // not read this.activity after the base class has unbound.
        T target = this.activity;

        super.unbind();

        target.pager = null;
        target.progressBar = null;
    }
}
