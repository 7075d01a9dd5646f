/*
 * Butter Knife view binder for InvitationPickerActivity: bind only delegates to createBinding,
 * which returns a new InvitationPickerBinding built from the target, finder and source as the
 * Unbinder.
 */
package com.dalderel.shebang.activity.pickers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvitationPickerActivity_ViewBinder implements ViewBinder<InvitationPickerActivity> {
  @Override public Unbinder bind(Finder finder, InvitationPickerActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, InvitationPickerActivity target, Object source) {
    return new InvitationPickerBinding<>(target, finder, source);
  }
}
