/*
 * Binds three views of an owned event row into an OwnedEventItemView by id, and makes the row
 * itself a click target. The constructor keeps the row view so unbind can later remove its click
 * listener. Unbind then nulls the target's fields and the stored row view, so a second unbind
 * throws.
 */
package com.dalderel.shebang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class OwnedEventItemViewBinder<T extends OwnedEventItemView> implements Unbinder {
  protected T target;

  private View ownEventView;

  public OwnedEventItemViewBinder(final T target, final Finder finder, final Object source) {
    this.target = target;

    target.userImage = finder.findRequiredViewAsType(source, R.id.notif_user_image, "field 'userImage'", ImageView.class);
    target.eventNameTV = finder.findRequiredViewAsType(source, R.id.notif_username, "field 'eventNameTV'", TextView.class);
    target.eventDateTV = finder.findRequiredViewAsType(source, R.id.notif_event, "field 'eventDateTV'", TextView.class);

    // Binding fails without owned_events_item. Taps on it reach onOwnEventClicked through
    // OwnEventClickListener.
    View view = finder.findRequiredView(source, R.id.owned_events_item, "method 'onOwnEventClicked'");
    ownEventView = view;
    view.setOnClickListener(
            new OwnEventClickListener(this, target)
    );
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userImage = null;
    target.eventNameTV = null;
    target.eventDateTV = null;

    // Removing the listener drops its references to this binder and the target, so the row view no
    // longer holds them.
    ownEventView.setOnClickListener(null);
    ownEventView = null;

    this.target = null;
  }
}
