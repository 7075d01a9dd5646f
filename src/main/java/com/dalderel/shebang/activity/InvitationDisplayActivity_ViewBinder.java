/*
 * Butter Knife calls bind to attach the InvitationDisplayActivity views. It returns a new binder
 * built from the target, finder and source.
 */
package com.dalderel.shebang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class InvitationDisplayActivity_ViewBinder implements ViewBinder<InvitationDisplayActivity> {
  @Override public Unbinder bind(Finder finder, InvitationDisplayActivity target, Object source) {
    return new InvitationDisplayActivityBinder<>(target, finder, source);
  }
}
