/*
 * Butter Knife view binder for PhotoAlbumsActivity. bind casts the target, so a target of any
 * other type throws ClassCastException, and bindActivity returns a new PhotoAlbumsActivityBinding
 * as the Unbinder.
 */
package com.dalderel.shebang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoAlbumsActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (PhotoAlbumsActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, PhotoAlbumsActivity target, Object source) {
    return new PhotoAlbumsActivityBinding<>(target, finder, source);
  }
}
