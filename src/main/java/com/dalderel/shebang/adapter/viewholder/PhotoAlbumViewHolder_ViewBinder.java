/*
 * Creates a PhotoAlbumViewHolder_Unbinder for the target, which performs the five view lookups,
 * and returns it for a later unbind.
 */
package com.dalderel.shebang.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoAlbumViewHolder_ViewBinder implements ViewBinder<PhotoAlbumViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PhotoAlbumViewHolder target, Object source) {
    return new PhotoAlbumViewHolder_Unbinder<>(target, finder, source);
  }
}
