/*
 * Fills the five view fields of a PhotoAlbumViewHolder by id from a source through a ButterKnife
 * Finder, and keeps the holder as target. unbind nulls the same five fields and then the target,
 * so neither object keeps the row's views after release.
 */
package com.dalderel.shebang.adapter.viewholder;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class PhotoAlbumViewHolder_Unbinder<T extends PhotoAlbumViewHolder> implements Unbinder {
  protected T target;

  public PhotoAlbumViewHolder_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class stops binding with an error
    // naming the field. Fields after the failing one are left unassigned.
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.albumIV = finder.findRequiredViewAsType(source, R.id.album_iv, "field 'albumIV'", ImageView.class);
    target.dayMonthTV = finder.findRequiredViewAsType(source, R.id.day_month_tv, "field 'dayMonthTV'", TextView.class);
    target.yearVerticalTV = finder.findRequiredViewAsType(source, R.id.year_tv, "field 'yearVerticalTV'", TextView.class);
    target.albumTitleTV = finder.findRequiredViewAsType(source, R.id.album_title, "field 'albumTitleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws rather than clearing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.albumIV = null;
    target.dayMonthTV = null;
    target.yearVerticalTV = null;
    target.albumTitleTV = null;

    this.target = null;
  }
}
