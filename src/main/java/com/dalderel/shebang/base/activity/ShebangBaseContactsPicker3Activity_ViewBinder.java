/*
 * Binds a ShebangBaseContactsPicker3Activity's views for ButterKnife: bind forwards its arguments
 * unchanged to createBinding, which returns a new ContactsPicker3Unbinder made from the target,
 * finder and source.
 */
package com.dalderel.shebang.base.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShebangBaseContactsPicker3Activity_ViewBinder implements ViewBinder<ShebangBaseContactsPicker3Activity> {
  @Override public Unbinder bind(Finder finder, ShebangBaseContactsPicker3Activity target,
      Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, ShebangBaseContactsPicker3Activity target,
      Object source) {
    return new ContactsPicker3Unbinder<>(target, finder, source);
  }
}
