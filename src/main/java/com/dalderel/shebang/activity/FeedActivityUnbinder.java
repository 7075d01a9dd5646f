/*
 * Binds the feed list view into the activity when constructed and clears it on unbind, on top of
 * the menu binding that the superclass sets up and tears down.
 */
package com.dalderel.shebang.activity;

import butterknife.internal.Finder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.MenuUnbinder;

public class FeedActivityUnbinder<T extends FeedActivity> extends MenuUnbinder<T> {
  public FeedActivityUnbinder(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mSuperRecyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.activity;

    super.unbind();

    target.mSuperRecyclerView = null;
  }
}
