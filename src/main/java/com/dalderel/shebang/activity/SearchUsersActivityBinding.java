/*
 * View binding for SearchUsersActivity. The constructor finds the list, progress wrapper, search
 * field and cancel button, and stores them in the activity's fields. It also attaches a debounced
 * click listener to the cancel button. unbind nulls those fields and detaches the listener.
 */
package com.dalderel.shebang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.BaseActivityUnbinder;

public class SearchUsersActivityBinding<T extends SearchUsersActivity> extends BaseActivityUnbinder<T> {
  /**
   * Kept apart from the activity's cancelTextView, so unbind can still detach the listener after
   * that field is nulled.
   */
  private View cancelButton;

  public SearchUsersActivityBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.listView = finder.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.progressBarWrapper = finder.findRequiredViewAsType(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'", RelativeLayout.class);
    target.searchField = finder.findRequiredViewAsType(source, R.id.search_friends_field, "field 'searchField'", EditText.class);
    View view;
    // One view serves as both a field and a click target, so the description names both for the
    // error thrown when it is missing.
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelTextView' and method 'onCancelButtonClicked'");
    target.cancelTextView = finder.castView(view, R.id.cancel_button, "field 'cancelTextView'", TextView.class);
    cancelButton = view;
    // The listener keeps this binding and the target, and forwards clicks to
    // onCancelButtonClicked.
    view.setOnClickListener(new CancelButtonClickListener2(this, target));
  }

  @Override public void unbind() {
    T target = this.activity;

    super.unbind();

    target.listView = null;
    target.progressBarWrapper = null;
    target.searchField = null;
    target.cancelTextView = null;

    // Clearing the listener releases its references to the binding and the activity.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
