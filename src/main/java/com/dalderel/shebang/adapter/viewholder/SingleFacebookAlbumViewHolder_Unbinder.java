/*
 * Finds the photo and check-mark image views of a SingleFacebookAlbumViewHolder by id through a
 * ButterKnife Finder. unbind nulls both fields and the target so the holder no longer holds them.
 */
package com.dalderel.shebang.adapter.viewholder;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class SingleFacebookAlbumViewHolder_Unbinder<T extends SingleFacebookAlbumViewHolder> implements Unbinder {
  protected T target;

  public SingleFacebookAlbumViewHolder_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.albumImageView = finder.findRequiredViewAsType(source, R.id.item_facebook_photo, "field 'albumImageView'", ImageView.class);
    // Both views are ImageViews, and each lookup fails if its id is absent from the source.
    target.checkMark = finder.findRequiredViewAsType(source, R.id.check_mark_picker_item, "field 'checkMark'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.albumImageView = null;
    target.checkMark = null;

    this.target = null;
  }
}
