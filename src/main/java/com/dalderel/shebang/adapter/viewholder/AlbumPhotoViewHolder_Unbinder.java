/*
 * Fills the two view fields of an AlbumPhotoViewHolder by id from a source through a ButterKnife
 * Finder. unbind nulls them again, so the holder stops referring to those views.
 */
package com.dalderel.shebang.adapter.viewholder;

import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class AlbumPhotoViewHolder_Unbinder<T extends AlbumPhotoViewHolder> implements Unbinder {
  protected T target;

  public AlbumPhotoViewHolder_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.albumImageView = finder.findRequiredViewAsType(source, R.id.single_photo_album_item, "field 'albumImageView'", ImageView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.albumImageView = null;
    target.progressBar = null;

    this.target = null;
  }
}
