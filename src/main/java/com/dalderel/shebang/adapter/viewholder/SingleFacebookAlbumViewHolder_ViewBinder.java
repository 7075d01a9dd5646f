/*
 * Binds a SingleFacebookAlbumViewHolder by constructing a SingleFacebookAlbumViewHolder_Unbinder.
 * That object does the lookups and is returned for a later release.
 */
package com.dalderel.shebang.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SingleFacebookAlbumViewHolder_ViewBinder implements ViewBinder<SingleFacebookAlbumViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SingleFacebookAlbumViewHolder target, Object source) {
    return new SingleFacebookAlbumViewHolder_Unbinder<>(target, finder, source);
  }
}
