/*
 * Wires the two-list contacts picker's views into its activity, on top of the base toolbar
 * binding. These are both sticky-header lists with their wrappers and side indexes, the search
 * field, the progress wrapper and the selected-index label, plus debounced click listeners on the
 * cancel button and both list headers. unbind first lets the base release its views, then nulls
 * every field set here and detaches the three listeners, which is why the binder keeps its own
 * references to the clickable views.
 */
package com.dalderel.shebang.base.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dalderel.shebang.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ContactsPicker3Unbinder<T extends ShebangBaseContactsPicker3Activity> extends BaseActivityUnbinder<T> {
    private View cancelButton;
    private View firstHeaderView;
    private View secondHeaderView;

    public ContactsPicker3Unbinder(T target, Finder finder, Object source) {
        super(target, finder, source);

        // Required lookups throw if the layout lacks the id, so any layout bound with this class
        // must contain every view below.
        target.stickyListHeadersListViewShebang = finder.findRequiredViewAsType(source, R.id.listview, "field 'stickyListHeadersListViewShebang'", StickyListHeadersListView.class);
        target.stickyListHeadersListViewAllContacts = finder.findRequiredViewAsType(source, R.id.listview2, "field 'stickyListHeadersListViewAllContacts'", StickyListHeadersListView.class);
        target.progressBarWrapper = finder.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
        target.searchField = finder.findRequiredViewAsType(source, R.id.search_friends_field, "field 'searchField'", EditText.class);
        // One lookup serves as both the cancelTextView field, cast to TextView, and the click
        // target. cancelButton keeps it so the listener can still be removed after the field is
        // nulled.
        View view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelTextView' and method 'onCancelButtonClicked'");
        target.cancelTextView = finder.castView(view, R.id.cancel_button, "field 'cancelTextView'", TextView.class);
        cancelButton = view;
        view.setOnClickListener(new ContactsCancelClickListener(this, target));
        // The local is reused for each header. firstHeaderView and secondHeaderView hold separate
        // references because unbind nulls the target fields before it detaches the listeners.
        view = finder.findRequiredView(source, R.id.first_list_header, "field 'firstHeader' and method 'onFirstListHeaderClicked'");
        target.firstHeader = view;
        firstHeaderView = view;
        view.setOnClickListener(new FirstHeaderClickListener(this, target));
        view = finder.findRequiredView(source, R.id.second_list_header, "field 'secondHeader' and method 'onSecondListHeaderClicked'");
        target.secondHeader = view;
        secondHeaderView = view;
        view.setOnClickListener(new SecondHeaderClickListener(this, target));
        target.listWrapperShebang = finder.findRequiredView(source, R.id.listview_wraper, "field 'listWrapperShebang'");
        target.listWrapperAllContacts = finder.findRequiredView(source, R.id.listview_wraper2, "field 'listWrapperAllContacts'");
        target.sideIndex = finder.findRequiredViewAsType(source, R.id.sideIndex, "field 'sideIndex'", LinearLayout.class);
        target.sideIndex2 = finder.findRequiredViewAsType(source, R.id.sideIndex2, "field 'sideIndex2'", LinearLayout.class);
        target.selectedIndexTextView = finder.findRequiredViewAsType(source, R.id.selectedIndex, "field 'selectedIndexTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // target must be read before super.unbind(), which nulls this.activity. On a repeated
        // unbind the base throws before any field here is touched.
        T target = this.activity;

        super.unbind();

        target.stickyListHeadersListViewShebang = null;
        target.stickyListHeadersListViewAllContacts = null;
        target.progressBarWrapper = null;
        target.searchField = null;
        target.cancelTextView = null;
        target.firstHeader = null;
        target.secondHeader = null;
        target.listWrapperShebang = null;
        target.listWrapperAllContacts = null;
        target.sideIndex = null;
        target.sideIndex2 = null;
        target.selectedIndexTextView = null;

        // Removing the listeners stops the views from keeping the binder and activity reachable
        // through them.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        firstHeaderView.setOnClickListener(null);
        firstHeaderView = null;
        secondHeaderView.setOnClickListener(null);
        secondHeaderView = null;
    }
}
