/*
 * Binds a view holder's imageView to the view with id icon_iv and routes that view's clicks to the
 * holder's onClicked; unbind removes the listener and clears the field.
 */
package com.dalderel.shebang.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class ImageViewUnbinder<T extends AlbumHorizontalImagesAdapter$ViewHolder> implements Unbinder {
  protected T target;

  private View clickedView;

  public ImageViewUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the source has no icon_iv view.
    view = finder.findRequiredView(source, R.id.icon_iv, "field 'imageView' and method 'onClicked'");
    target.imageView = finder.castView(view, R.id.icon_iv, "field 'imageView'", ImageView.class);
    clickedView = view;
    view.setOnClickListener(new ImageClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    clickedView.setOnClickListener(null);
    clickedView = null;

    this.target = null;
  }
}
