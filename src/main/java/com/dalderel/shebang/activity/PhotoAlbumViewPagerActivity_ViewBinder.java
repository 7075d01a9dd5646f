/*
 * Butter Knife view binder for PhotoAlbumViewPagerActivity. bind casts the target, and
 * bindActivity passes it with the finder and source to a new PhotoAlbumViewPagerBinder, which is
 * returned as the Unbinder.
 */
package com.dalderel.shebang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoAlbumViewPagerActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (PhotoAlbumViewPagerActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, PhotoAlbumViewPagerActivity target, Object source) {
    return new PhotoAlbumViewPagerBinder<>(target, finder, source);
  }
}
