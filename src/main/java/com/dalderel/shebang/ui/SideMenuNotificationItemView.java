/*
 * Holds the views of one notification row in the side menu and fills them from a Notification. A
 * click on the notification view reports the adapter position to an OnActionSelectedListener.
 * bindNotification first resets the avatar, hides the change text and sets the action text. It
 * then branches on the notification type, and only the default branch fills the event name, the
 * update description and the actor avatar.
 */
package com.dalderel.shebang.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.Notification;
import com.squareup.picasso.Picasso;

public class SideMenuNotificationItemView extends ActivityViewHolder {
    @BindView(R.id.notif_user_image)
    ImageView userImage;

    @BindView(R.id.notification_event_name)
    TextView eventNameTV;

    @BindView(R.id.notification_event_date)
    TextView notificationActionTV;

    @BindView(R.id.notification_event_change)
    TextView notificationChangeTV;

    OnActionSelectedListener listener;

    public SideMenuNotificationItemView(View view, Activity activity, OnActionSelectedListener listener) {
        super(view, activity);
        ButterKnife.bind(this, view);
        this.listener = listener;
    }

    @OnClick(R.id.notification_view)
    void onNotificationClicked() {
        listener.onActionSelected(getAdapterPosition());
    }

    public void bindNotification(Notification notification) {
        // Friend notifications and JOIN_REQUEST hide the event name but keep its space (INVISIBLE,
        // not GONE). These types show the placeholder avatar and the action text, without change text.
        Picasso.with(itemView.getContext()).load((String) null).placeholder(R.drawable.rounded_rectangle_pic).into(userImage);
        // The change text starts hidden; only the default branch can show it again.
        notificationChangeTV.setVisibility(View.GONE);
        notificationActionTV.setText(notification.getAction());
        switch (notification.getNotificationType()) {
            case FRIEND_REQUEST:
            case FRIEND_ACCEPT:
            case FRIEND_SUGGEST:
            case FRIEND_REJECT:
            case JOIN_REQUEST:
                eventNameTV.setVisibility(View.INVISIBLE);
                break;
            default:
                // Other types show the event name when there is an event, and otherwise hide it
                // while keeping its space.
                if (notification.getEvent() != null) {
                    eventNameTV.setVisibility(View.VISIBLE);
                    eventNameTV.setText(notification.getEvent().getName());
                } else eventNameTV.setVisibility(View.INVISIBLE);
                // The update's description appears only when an update exists; GONE also removes
                // its space.
                if (notification.getUpdate() != null) {
                    notificationChangeTV.setVisibility(View.VISIBLE);
                    notificationChangeTV.setText(notification.getUpdate().getDescription());
                } else notificationChangeTV.setVisibility(View.GONE);
                // The avatar is set to the placeholder before the actor's avatar, when both the
                // actor and the avatar exist, loads over it.
                userImage.setImageResource(R.drawable.rounded_rectangle_pic);
                if (notification.getActor() != null && notification.getActor().getAvatar() != null)
                    Picasso.with(itemView.getContext())
                            .load(notification.getActor().getAvatar().getThumbnailUrl())
                            .fit()
                            .placeholder(R.drawable.rounded_rectangle_pic)
                            .into(userImage);
                notificationActionTV.setText(notification.getAction());
        }
    }
}
