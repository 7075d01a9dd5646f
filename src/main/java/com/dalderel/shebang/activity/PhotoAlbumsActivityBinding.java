/*
 * View binding for PhotoAlbumsActivity. The constructor stores the R.id.list view in the
 * activity's superRecyclerView, and unbind clears that field after the base unbind.
 */
package com.dalderel.shebang.activity;

import butterknife.internal.Finder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.MenuUnbinder;

public class PhotoAlbumsActivityBinding<T extends PhotoAlbumsActivity> extends MenuUnbinder<T> {
  public PhotoAlbumsActivityBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Throws if the view is missing or is not a SuperRecyclerView.
    target.superRecyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'superRecyclerView'", SuperRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.activity;

    super.unbind();

    target.superRecyclerView = null;
  }
}
