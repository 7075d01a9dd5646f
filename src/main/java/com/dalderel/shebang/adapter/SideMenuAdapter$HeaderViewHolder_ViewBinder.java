/*
 * Butter Knife binder for the side-menu header holder. bind delegates to createUnbinder, which
 * returns a SideMenuHeaderUnbinder built from the same target, finder and source; callers keep
 * that Unbinder to release the bindings.
 */
package com.dalderel.shebang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SideMenuAdapter$HeaderViewHolder_ViewBinder implements ViewBinder<SideMenuAdapter$HeaderViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final SideMenuAdapter$HeaderViewHolder target, final Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final SideMenuAdapter$HeaderViewHolder target, final Object source) {
    return new SideMenuHeaderUnbinder<>(target, finder, source);
  }
}
