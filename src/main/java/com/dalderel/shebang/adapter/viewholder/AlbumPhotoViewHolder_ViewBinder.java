/*
 * Hands the target, finder and source to a new AlbumPhotoViewHolder_Unbinder, which does the view
 * lookups and is returned for a later release.
 */
package com.dalderel.shebang.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumPhotoViewHolder_ViewBinder implements ViewBinder<AlbumPhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AlbumPhotoViewHolder target, Object source) {
    return new AlbumPhotoViewHolder_Unbinder<>(target, finder, source);
  }
}
