/*
 * Binds the single picker's expandable list, plain list, progress wrapper, search field and cancel
 * button into its activity, on top of the base toolbar binding. It also wires a debounced cancel
 * listener. All of these lookups are required, so a missing id makes the bind throw. unbind
 * reverses each step.
 */
package com.dalderel.shebang.base.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class PickerUnbinder<T extends ShebangBasePickerActivity> extends BaseActivityUnbinder<T> {
    private View cancelButton;

    public PickerUnbinder(T target, Finder finder, Object source) {
        super(target, finder, source);

        target.expListView = finder.findRequiredViewAsType(source, R.id.expandable_list, "field 'expListView'", ExpandableListView.class);
        target.listView = finder.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
        target.progressBarWrapper = finder.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
        target.searchField = finder.findRequiredViewAsType(source, R.id.search_friends_field, "field 'searchField'", EditText.class);

        // One lookup serves as both the cancelTextView field and the click target. cancelButton
        // keeps it so unbind can remove the listener after the field has been nulled.
        View view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelTextView' and method 'onCancelButtonClicked'");
        target.cancelTextView = finder.castView(view, R.id.cancel_button, "field 'cancelTextView'", TextView.class);
        cancelButton = view;
        view.setOnClickListener(new PickerCancelClickListener(this, target));
    }

    @Override
    public void unbind() {
        // Read before super.unbind() nulls the reference. A second unbind throws in the base
        // before cancelButton is reached.
        T target = this.activity;

        super.unbind();

        target.expListView = null;
        target.listView = null;
        target.progressBarWrapper = null;
        target.searchField = null;
        target.cancelTextView = null;

        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
