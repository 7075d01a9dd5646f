/*
 * Binds a ShebangBasePickerActivity's views for ButterKnife: bind forwards to createBinding, which
 * returns a new PickerUnbinder made from the target, finder and source.
 */
package com.dalderel.shebang.base.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShebangBasePickerActivity_ViewBinder implements ViewBinder<ShebangBasePickerActivity> {
  @Override public Unbinder bind(Finder finder, ShebangBasePickerActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, ShebangBasePickerActivity target, Object source) {
    return new PickerUnbinder<>(target, finder, source);
  }
}
