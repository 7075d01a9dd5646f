/*
 * Holds one notification row. bindNotification picks a click listener and event-line visibility by
 * notification type, shows or hides the update description, loads the actor's picture, and writes
 * the action text. ButterKnife binds the views in the constructor before any bind.
 */
package com.dalderel.shebang.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.Notification;
import com.squareup.picasso.Picasso;

public class NotificationItemView extends ActivityViewHolder {

  @BindView(R.id.notif_user_image)
  ImageView userImage;
  @BindView(R.id.notification_event_date)
  TextView notificationActionTV;
  @BindView(R.id.notification_event_change)
  TextView notificationChangeTV;
  @BindView(R.id.notification_event_name)
  TextView eventNameTV;

  public NotificationItemView(View itemView, Activity activity) {
    super(itemView, activity);
    ButterKnife.bind(this, itemView);
  }

  public void bindNotification(Notification notification) {
    // Friend notifications and join requests show no event, so the event line is hidden. INVISIBLE
    // rather than GONE keeps the row's layout the same height.
    switch (notification.getNotificationType()) {

      case FRIEND_ACCEPT:
        // Every branch sets or clears the row's click listener, so a reused row never keeps the
        // handler from its previous notification. The three friend types share one listener type,
        // and JOIN_REQUEST gets JoinRequestDialogListener.
        itemView.setOnClickListener(new FriendNotificationClickListener(this, notification));
        eventNameTV.setVisibility(View.INVISIBLE);
        break;
      case FRIEND_REJECT:
        itemView.setOnClickListener(new FriendNotificationClickListener(this, notification));
        eventNameTV.setVisibility(View.INVISIBLE);
        break;
      case FRIEND_REQUEST:
        itemView.setOnClickListener(new FriendNotificationClickListener(this, notification));
        eventNameTV.setVisibility(View.INVISIBLE);
        break;
      case JOIN_REQUEST:
        itemView.setOnClickListener(new JoinRequestDialogListener(this,notification));
        eventNameTV.setVisibility(View.INVISIBLE);
        break;
      default:
        // Other types open the event only when one is attached. Without an event, the row takes
        // no click.
        if (notification.getEvent() != null) {
          eventNameTV.setVisibility(View.VISIBLE);
          eventNameTV.setText(notification.getEvent().getName());
          itemView.setOnClickListener(new NotificationClickListener(this, notification));
        } else {
          eventNameTV.setVisibility(View.INVISIBLE);
          itemView.setOnClickListener(null);
        }
        break;
    }
    // GONE, unlike the event line's INVISIBLE, removes the change text's space when there is no
    // update.
    if (notification.getUpdate() != null) {
      notificationChangeTV.setVisibility(View.VISIBLE);
      notificationChangeTV.setText(notification.getUpdate().getDescription());
    } else {
      notificationChangeTV.setVisibility(View.GONE);
    }
    // The null load shows the placeholder and replaces any pending request, so a reused row
    // without an actor picture drops the earlier image.
    Picasso.with(itemView.getContext()).load((String) null).placeholder(R.drawable.rounded_rectangle_pic).into(userImage);
    if (notification.getActor() != null && notification.getActor().getProfilePicture() != null) {
      // The error drawable is the same resource as the placeholder, so a failed download shows
      // that same image.
      Picasso.with(itemView.getContext()).load(notification.getActor().getProfilePicture().getUrl())
          .fit().placeholder(R.drawable.rounded_rectangle_pic).error(R.drawable.rounded_rectangle_pic)
          .into
              (userImage);
    }
    // Set on every bind, so a null action clears the text left from a previous notification.
    notificationActionTV.setText(notification.getAction());
  }
}
