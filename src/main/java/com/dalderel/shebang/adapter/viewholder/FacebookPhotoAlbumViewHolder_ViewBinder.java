/*
 * Binds a FacebookPhotoAlbumViewHolder by creating a FacebookPhotoAlbumViewHolder_Unbinder. That
 * object performs the lookups and is returned so the binding can be released later.
 */
package com.dalderel.shebang.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FacebookPhotoAlbumViewHolder_ViewBinder implements ViewBinder<FacebookPhotoAlbumViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FacebookPhotoAlbumViewHolder target, Object source) {
    return new FacebookPhotoAlbumViewHolder_Unbinder<>(target, finder, source);
  }
}
