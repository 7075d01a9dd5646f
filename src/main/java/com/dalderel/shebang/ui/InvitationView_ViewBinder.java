/*
 * Lets ButterKnife bind InvitationView: bind forwards the finder, target and source to
 * createUnbinder, which returns a new InvitationViewBinding as the Unbinder.
 */
package com.dalderel.shebang.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvitationView_ViewBinder implements ViewBinder<InvitationView> {
  @Override
  public Unbinder bind(Finder finder, InvitationView target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, InvitationView target,
      Object source) {
    return new InvitationViewBinding<>(target, finder, source);
  }
}
