/*
 * Connects Butter Knife to UserProfileActivity by creating a UserProfileBinding for the target
 * view lookup.
 */
package com.dalderel.shebang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserProfileActivity_ViewBinder implements ViewBinder<UserProfileActivity> {
  @Override public Unbinder bind(Finder finder, UserProfileActivity target, Object source) {
    // Delegates so that binding and unbinder creation share one path.
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      UserProfileActivity target, Object source) {
    return new UserProfileBinding<>(target, finder, source);
  }
}
