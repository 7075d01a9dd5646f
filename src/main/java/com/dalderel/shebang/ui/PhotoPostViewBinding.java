/*
 * Binds a PhotoPostView's image and text fields and six click handlers to views found by ID
 * through ButterKnife's Finder, and reverses that in unbind. Each clickable view is found once,
 * cast into its target field where it has one, saved in a private field and given a listener that
 * calls the matching target method. unbind nulls the target's fields, detaches every saved
 * listener, then drops target so later calls throw.
 */
package com.dalderel.shebang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class PhotoPostViewBinding<T extends PhotoPostView> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind; the null check in unbind relies on this.
   */
  protected T target;

  /**
   * These six fields keep the views that carry listeners, including lower_comment_rv, which has no
   * field on the target.
   */
  private View userIconView;

  private View eventPhotoView;

  private View likesCountView;

  private View sharingView;

  private View reportDeleteView;

  private View lowerCommentView;

  /**
   * A missing ID or wrong widget type throws from Finder with the quoted description, possibly
   * after earlier fields and listeners are already set.
   */
  public PhotoPostViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Clickable views are looked up uncast, then cast for the field, so one lookup serves the
    // field, the stored reference and the listener.
    view = finder.findRequiredView(source, R.id.user_icon_iv, "field 'userImage' and method 'onUserIconClicked'");
    target.userImage = finder.castView(view, R.id.user_icon_iv, "field 'userImage'", ImageView.class);
    userIconView = view;
    view.setOnClickListener(new PhotoPostUserIconClickListener(this, target));
    target.eventImage = finder.findRequiredViewAsType(source, R.id.event_pic_comment, "field 'eventImage'", ImageView.class);
    view = finder.findRequiredView(source, R.id.event_feed_photo, "field 'eventPhoto' and method 'onEventFeedPhotoClicked'");
    target.eventPhoto = finder.castView(view, R.id.event_feed_photo, "field 'eventPhoto'", ImageView.class);
    eventPhotoView = view;
    view.setOnClickListener(new PhotoPostEventPhotoClickListener(this, target));
    target.usernameTV = finder.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTV'", TextView.class);
    target.timeTV = finder.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTV'", TextView.class);
    target.eventCreatorTV = finder.findRequiredViewAsType(source, R.id.event_creator_tv, "field 'eventCreatorTV'", TextView.class);
    target.eventTypeTV = finder.findRequiredViewAsType(source, R.id.event_name_tv, "field 'eventTypeTV'", TextView.class);
    view = finder.findRequiredView(source, R.id.likes_count_photo_post, "field 'likesCountTV' and method 'onLikesCountClicked'");
    target.likesCountTV = finder.castView(view, R.id.likes_count_photo_post, "field 'likesCountTV'", TextView.class);
    likesCountView = view;
    view.setOnClickListener(new PhotoPostLikesCountClickListener(this, target));
    target.captionTV = finder.findRequiredViewAsType(source, R.id.caption_tv, "field 'captionTV'", TextView.class);
    target.actionTV = finder.findRequiredViewAsType(source, R.id.action_tv, "field 'actionTV'", TextView.class);
    view = finder.findRequiredView(source, R.id.action_sharing_iv_picture_post, "field 'sharingIV' and method 'onSharingIVClicked'");
    target.sharingIV = finder.castView(view, R.id.action_sharing_iv_picture_post, "field 'sharingIV'", ImageView.class);
    sharingView = view;
    view.setOnClickListener(new PhotoPostSharingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.report_delete_button, "field 'reportDeleteButton' and method 'onReportDeleteButtonClicked'");
    target.reportDeleteButton = finder.castView(view, R.id.report_delete_button, "field 'reportDeleteButton'", ImageView.class);
    reportDeleteView = view;
    view.setOnClickListener(new PhotoPostReportDeleteClickListener(this, target));
    // Only a click handler is bound to this view, so findRequiredView needs no type.
    view = finder.findRequiredView(source, R.id.lower_comment_rv, "method 'onLowerLiftEventClicked'");
    lowerCommentView = view;
    view.setOnClickListener(new PhotoPostLowerClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, since the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.userImage = null;
    target.eventImage = null;
    target.eventPhoto = null;
    target.usernameTV = null;
    target.timeTV = null;
    target.eventCreatorTV = null;
    target.eventTypeTV = null;
    target.likesCountTV = null;
    target.captionTV = null;
    target.actionTV = null;
    target.sharingIV = null;
    target.reportDeleteButton = null;

    // Listeners are removed after the target's fields are nulled, so the saved views are what
    // reach them; the lower view has no target field at all.
    userIconView.setOnClickListener(null);
    userIconView = null;
    eventPhotoView.setOnClickListener(null);
    eventPhotoView = null;
    likesCountView.setOnClickListener(null);
    likesCountView = null;
    sharingView.setOnClickListener(null);
    sharingView = null;
    reportDeleteView.setOnClickListener(null);
    reportDeleteView = null;
    lowerCommentView.setOnClickListener(null);
    lowerCommentView = null;

    this.target = null;
  }
}
