/*
 * Binds the calendar screen's views on top of the menu binding and releases them again. The
 * constructor lets the base class bind first, then stores each required view by id in its typed
 * field. unbind delegates to the base class and then nulls the same fields, so both lists must be
 * kept in step.
 */
package com.dalderel.shebang.activity;

import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.MenuUnbinder;

public class CalendarActivityBinding<T extends CalendarActivity> extends MenuUnbinder<T> {

    public CalendarActivityBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.expListView = finder.findRequiredViewAsType(source, R.id.expandable_list, "field 'expListView'", ExpandableListView.class);
        target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.calendarViewWrapper = finder.findRequiredViewAsType(source, R.id.calendar_view_wrapper, "field 'calendarViewWrapper'", RelativeLayout.class);
        target.emptyText = finder.findRequiredViewAsType(source, R.id.empty_text_view, "field 'emptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind so the reference is held while the fields are cleared.
        CalendarActivity target = (CalendarActivity) activity;

        super.unbind();

        target.expListView = null;
        target.pager = null;
        target.progressBar = null;
        target.calendarViewWrapper = null;
        target.emptyText = null;
    }
}
