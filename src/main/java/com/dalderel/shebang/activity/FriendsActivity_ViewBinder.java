/*
 * Butter Knife calls bind to attach the FriendsActivity views. It returns a new unbinder built
 * from the target, finder and source.
 */
package com.dalderel.shebang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class FriendsActivity_ViewBinder implements ViewBinder<FriendsActivity> {
  @Override public Unbinder bind(Finder finder, FriendsActivity target, Object source) {
    return new FriendsActivityUnbinder<>(target, finder, source);
  }
}
