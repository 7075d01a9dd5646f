/*
 * Butter Knife binder for the notifications header holder. bind forwards to createUnbinder, which
 * returns a SideMenuNotificationsHeaderUnbinder built from the same target, finder and source.
 */
package com.dalderel.shebang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SideMenuAdapter$NotificationsHeaderViewHolder_ViewBinder implements ViewBinder<SideMenuAdapter$NotificationsHeaderViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final SideMenuAdapter$NotificationsHeaderViewHolder target, final Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final SideMenuAdapter$NotificationsHeaderViewHolder target, final Object source) {
    return new SideMenuNotificationsHeaderUnbinder<>(target, finder, source);
  }
}
