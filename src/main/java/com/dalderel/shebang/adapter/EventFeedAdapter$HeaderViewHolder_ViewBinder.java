/*
 * ButterKnife binder for the event header holder: each bind call returns a new
 * HeaderViewHolderUnbinder built from the target, finder and source it receives.
 */
package com.dalderel.shebang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EventFeedAdapter$HeaderViewHolder_ViewBinder implements ViewBinder<EventFeedAdapter$HeaderViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EventFeedAdapter$HeaderViewHolder target, Object source) {
    return new HeaderViewHolderUnbinder<>(target, finder, source);
  }
}
