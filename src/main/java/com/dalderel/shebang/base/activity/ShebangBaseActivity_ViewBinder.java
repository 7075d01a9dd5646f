/*
 * Binds a ShebangBaseActivity's views for ButterKnife: bind hands the finder, target and source
 * straight to createBinding, which returns a new BaseActivityUnbinder built from them.
 */
package com.dalderel.shebang.base.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShebangBaseActivity_ViewBinder implements ViewBinder<ShebangBaseActivity> {
  @Override public Unbinder bind(Finder finder, ShebangBaseActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, ShebangBaseActivity target, Object source) {
    return new BaseActivityUnbinder<>(target, finder, source);
  }
}
