/*
 * Lets ButterKnife bind JoinRequestItemView: bind forwards the finder, target and source to
 * createUnbinder, which returns a new JoinRequestItemViewBinding as the Unbinder.
 */
package com.dalderel.shebang.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JoinRequestItemView_ViewBinder implements ViewBinder<JoinRequestItemView> {
  @Override
  public Unbinder bind(Finder finder, JoinRequestItemView target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, JoinRequestItemView target,
      Object source) {
    return new JoinRequestItemViewBinding<>(target, finder, source);
  }
}
