/*
 * Binds a ShebangBaseDoublePickerActivity's views for ButterKnife: bind forwards its arguments
 * unchanged to createBinding, which returns a new DoublePickerUnbinder made from the target,
 * finder and source.
 */
package com.dalderel.shebang.base.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShebangBaseDoublePickerActivity_ViewBinder implements ViewBinder<ShebangBaseDoublePickerActivity> {
  @Override public Unbinder bind(Finder finder, ShebangBaseDoublePickerActivity target,
      Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, ShebangBaseDoublePickerActivity target,
      Object source) {
    return new DoublePickerUnbinder<>(target, finder, source);
  }
}
