/*
 * Butter Knife view binder for SearchUsersActivity. bind casts the target, so a target of any
 * other type throws ClassCastException, and bindActivity returns a new SearchUsersActivityBinding
 * as the Unbinder.
 */
package com.dalderel.shebang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchUsersActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (SearchUsersActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, SearchUsersActivity target, Object source) {
    return new SearchUsersActivityBinding<>(target, finder, source);
  }
}
