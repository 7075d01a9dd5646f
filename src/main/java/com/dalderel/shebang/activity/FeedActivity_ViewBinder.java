/*
 * Butter Knife calls bind to attach the FeedActivity views. It returns a new unbinder built from
 * the target, finder and source.
 */
package com.dalderel.shebang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class FeedActivity_ViewBinder implements ViewBinder<FeedActivity> {
  @Override public Unbinder bind(Finder finder, FeedActivity target, Object source) {
    return new FeedActivityUnbinder<>(target, finder, source);
  }
}
