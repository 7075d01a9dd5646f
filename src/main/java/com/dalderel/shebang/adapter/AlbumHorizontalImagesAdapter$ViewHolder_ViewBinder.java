/*
 * ButterKnife binder for the album strip cell holder: each bind call passes the target, finder and
 * source to a new ImageViewUnbinder and returns it.
 */
package com.dalderel.shebang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumHorizontalImagesAdapter$ViewHolder_ViewBinder implements ViewBinder<AlbumHorizontalImagesAdapter$ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AlbumHorizontalImagesAdapter$ViewHolder target, Object source) {
    return new ImageViewUnbinder<>(target, finder, source);
  }
}
