/*
 * Connects Butter Knife to VenueDisplayActivity by creating a VenueDisplayActivityBinding for the
 * target view lookup.
 */
package com.dalderel.shebang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VenueDisplayActivity_ViewBinder implements ViewBinder<VenueDisplayActivity> {
  @Override public Unbinder bind(Finder finder, VenueDisplayActivity target, Object source) {
    // Delegates so that binding and unbinder creation share one path.
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      VenueDisplayActivity target, Object source) {
    return new VenueDisplayActivityBinding<>(target, finder, source);
  }
}
