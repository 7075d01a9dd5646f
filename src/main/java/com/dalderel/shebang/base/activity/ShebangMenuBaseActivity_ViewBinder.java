/*
 * Butter Knife view binder for the menu activity. bind casts the target and returns a
 * MenuUnbinder, whose constructor performs the drawer and toolbar lookups and whose unbind
 * releases them.
 */
package com.dalderel.shebang.base.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShebangMenuBaseActivity_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(final Finder finder, final Object target, Object source) {
    return bindActivity(finder, (ShebangMenuBaseActivity)target, source);
  }

  public Unbinder bindActivity(Finder finder, final ShebangMenuBaseActivity activity, Object source) {
    return new MenuUnbinder<>(activity, finder, source);
  }
}
