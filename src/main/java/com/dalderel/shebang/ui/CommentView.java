/*
 * Holds one comment row of a list and fills it from a FeedItem. bindComment writes the comment
 * text, actor name, event name and label, and a relative time, then loads the actor and event
 * pictures. ButterKnife binds the views in the constructor, so bindComment must not run before it.
 * Taps on the user icon and on the lower area report the row's adapter position to the
 * ValueListener through onMinChanged and onMaxChanged.
 */
package com.dalderel.shebang.ui;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.Comment;
import com.dalderel.shebang.model.FeedItem;
import com.squareup.picasso.Picasso;

public class CommentView extends ActivityViewHolder {
  @BindView(R.id.user_icon_iv)
  ImageView userImage;
  @BindView(R.id.event_pic_comment)
  ImageView eventImage;
  @BindView(R.id.comment_in_comment_bubble_tv)
  TextView commentTV;
  @BindView(R.id.username_tv)
  TextView usernameTV;
  @BindView(R.id.time_tv)
  TextView timeTV;
  @BindView(R.id.event_name_tv)
  TextView eventTypeTV;
  @BindView(R.id.event_creator_tv)
  TextView eventCreatorTV;
  @BindView(R.id.lower_comment_rv)
  View lowerCommentRV;

  ValueListener listener;

  public CommentView(View itemView, Activity act, ValueListener ls) {
    super(itemView, act);
    ButterKnife.bind(this, itemView);
    this.listener = ls;
  }

  @OnClick(R.id.user_icon_iv)
  void onUserIconClicked(){
    listener.onMinChanged(getAdapterPosition());
  }

  @OnClick(R.id.lower_comment_rv)
  void onLowerLiftEventClicked(){
    listener.onMaxChanged(getAdapterPosition());
  }

  public void bindComment(FeedItem item) {
    Comment temp = item.getComment();
    commentTV.setText(temp.getContent());
    usernameTV.setText(item.getActor().getDisplayName());
    eventCreatorTV.setText(item.getEvent().getName());
    eventTypeTV.setText(item.getEvent().getEventTypeLabel());
    // Shows the timestamp relative to now; a time five minutes in the past renders as a phrase
    // like "5 minutes ago".
    timeTV.setText(DateUtils.getRelativeTimeSpanString(item.getTimestamp().getTimeInMillis()));
    // Loading a null URL starts no request but shows the placeholder and replaces any earlier
    // request on this ImageView. A reused row therefore never keeps the previous comment's picture
    // when the actor has none.
    Picasso.with(itemView.getContext()).load((String) null).placeholder(R.drawable.rounded_rectangle_pic).into(userImage);
    if (item.getActor().getProfilePicture() != null) {
      Picasso.with(itemView.getContext()).load(item.getActor().getProfilePicture().getUrl())
          .fit().placeholder(R.drawable.rounded_rectangle_pic).into(userImage);
    }
    Picasso.with(itemView.getContext()).load((String) null).placeholder(R.drawable.rounded_rectangle_pic).into(eventImage);
    if (item.getEvent().getCoverPhoto() != null) {
      Picasso.with(itemView.getContext()).load(item.getEvent().getCoverPhoto().getImage().getUrl())
          .fit().placeholder(R.drawable.rounded_rectangle_pic).into(eventImage);
    }
  }
}
