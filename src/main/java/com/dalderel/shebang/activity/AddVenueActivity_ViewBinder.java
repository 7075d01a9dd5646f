/*
 * Casts the target to AddVenueActivity and returns a new AddVenueActivityBinding built from the
 * target, finder and source; a target of another type throws ClassCastException.
 */
package com.dalderel.shebang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddVenueActivity_ViewBinder implements ViewBinder<Object> {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (AddVenueActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, AddVenueActivity target, Object source) {
    return new AddVenueActivityBinding<>(target, finder, source);
  }
}
