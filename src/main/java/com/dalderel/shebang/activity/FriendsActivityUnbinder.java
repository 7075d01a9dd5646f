/*
 * Binds the friends screen's list, progress wrapper, search field and cancel button into the
 * activity. It attaches a text watcher to the search field and a click listener to the cancel
 * button. The bound views and the watcher are kept in fields so unbind can detach exactly those
 * listeners before dropping the references.
 */
package com.dalderel.shebang.activity;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.BaseActivityUnbinder;

public class FriendsActivityUnbinder<T extends FriendsActivity> extends BaseActivityUnbinder<T> {
  private View cancelButtonView;
  private TextWatcher searchWatcher;
  private View searchFieldView;

  public FriendsActivityUnbinder(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.listView = finder.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.progressBarWrapper = finder.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
    View view;
    view = finder.findRequiredView(source, R.id.search_friends_field, "field 'searchField' and method 'onSearchFieldTextChanged'");
    target.searchField = finder.castView(view, R.id.search_friends_field, "field 'searchField'", EditText.class);
    searchFieldView = view;
    // The same watcher instance has to be kept, because removeTextChangedListener only removes the
    // object that was added.
    searchWatcher = new FriendsSearchWatcher(this, target);
    ((TextView) view).addTextChangedListener(searchWatcher);
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelTextView' and method 'onCancelButtonClicked'");
    target.cancelTextView = finder.castView(view, R.id.cancel_button, "field 'cancelTextView'", TextView.class);
    cancelButtonView = view;
    view.setOnClickListener(new CancelButtonClickListener(this, target));
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind runs, so the fields below are cleared on that same
    // activity.
    T target = this.activity;

    super.unbind();

    target.listView = null;
    target.progressBarWrapper = null;
    target.searchField = null;
    target.cancelTextView = null;

    ((TextView) searchFieldView).removeTextChangedListener(searchWatcher);
    searchWatcher = null;
    searchFieldView = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
