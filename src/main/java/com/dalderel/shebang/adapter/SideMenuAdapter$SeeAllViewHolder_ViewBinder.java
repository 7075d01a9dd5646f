/*
 * Butter Knife binder for the see-all footer holder. bind forwards to createUnbinder, which
 * returns a SideMenuSeeAllUnbinder built from the target, finder and source.
 */
package com.dalderel.shebang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SideMenuAdapter$SeeAllViewHolder_ViewBinder implements ViewBinder<SideMenuAdapter$SeeAllViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final SideMenuAdapter$SeeAllViewHolder target, final Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final SideMenuAdapter$SeeAllViewHolder target, final Object source) {
    return new SideMenuSeeAllUnbinder<>(target, finder, source);
  }
}
