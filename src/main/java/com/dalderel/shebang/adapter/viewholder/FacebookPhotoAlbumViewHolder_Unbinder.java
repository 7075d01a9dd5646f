/*
 * Looks up the image and name views of a FacebookPhotoAlbumViewHolder by id through a ButterKnife
 * Finder and stores them in its fields. unbind clears both fields and drops the target.
 */
package com.dalderel.shebang.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class FacebookPhotoAlbumViewHolder_Unbinder<T extends FacebookPhotoAlbumViewHolder> implements Unbinder {
  protected T target;

  public FacebookPhotoAlbumViewHolder_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required, so a layout without either id, or with a view of the wrong class,
    // fails here.
    target.albumIV = finder.findRequiredViewAsType(source, R.id.single_photo_album_item, "field 'albumIV'", ImageView.class);
    target.albumNameTV = finder.findRequiredViewAsType(source, R.id.single_photo_album_name, "field 'albumNameTV'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.albumIV = null;
    target.albumNameTV = null;

    this.target = null;
  }
}
