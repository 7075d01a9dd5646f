/*
 * Casts the target to AddStoreActivity and returns a new AddStoreBinding built from the target,
 * finder and source; a target of any other type throws ClassCastException.
 */
package com.dalderel.shebang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddStoreActivity_ViewBinder implements ViewBinder<Object> {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (AddStoreActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, AddStoreActivity target, Object source) {
    return new AddStoreBinding<>(target, finder, source);
  }
}
