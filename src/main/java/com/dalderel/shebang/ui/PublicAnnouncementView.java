/*
 * Holds the views of one public announcement row and fills them from a FeedItem. Clicks on the
 * user icon and the event image report the adapter position to a ValueListener as onMinChanged and
 * onMaxChanged. bindAnnouncement builds a possessive name from the actors and picks an avatar from
 * the single actor, or else from the first of the actors. It then loads the event cover and shows
 * the start month and year, or a "soon" text.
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
import com.dalderel.shebang.model.FeedItem;
import com.dalderel.shebang.utils.DateFormatter;
import com.squareup.picasso.Picasso;

public class PublicAnnouncementView extends ActivityViewHolder {
    @BindView(R.id.user_icon_iv)
    ImageView userImage;

    @BindView(R.id.username_tv)
    TextView usernameTV;

    @BindView(R.id.action_tv)
    TextView actionTV;

    @BindView(R.id.time_tv)
    TextView timeTV;

    @BindView(R.id.day_tv_rsvp)
    TextView monthTV;

    @BindView(R.id.month_tv_rsvp)
    TextView yearTV;

    @BindView(R.id.lower_right_public_event_iv)
    ImageView eventImage;

    ValueListener listener;

    public PublicAnnouncementView(View view, Activity activity, ValueListener listener) {
        super(view, activity);
        ButterKnife.bind(this, view);
        this.listener = listener;

    }

    @OnClick(R.id.user_icon_iv)
    void onUserIconClicked() {
        listener.onMinChanged(getAdapterPosition());
    }

    @OnClick(R.id.lower_right_public_event_iv)
    void onLowerLiftEventClicked() {
        listener.onMaxChanged(getAdapterPosition());
    }

    public void bindAnnouncement(final FeedItem feedItem) {
        if (feedItem.getActor() != null) {
        }

        String usernameText = "";
        // For non-party events all actors are joined with " & ", so three actors give "A & B &
        // C's". Party events show only the first actor. Null actors leave just "'s".
        if (feedItem.getActors() != null) {
            if (feedItem.getEvent().isNotPartyType()) {
                for (int i = 0; i < feedItem.getActors().size(); i++) {
                    usernameText += feedItem.getActors().get(i).getDisplayName();
                    if (i < feedItem.getActors().size() - 1)
                        usernameText += " & ";
                }
            } else {
                usernameText += feedItem.getActors().get(0).getDisplayName();
            }
        }
        usernameText += "'s";
        usernameTV.setText(usernameText);

        timeTV.setText(DateUtils.getRelativeTimeSpanString(
                feedItem.getTimestamp().getTimeInMillis()));

        // An empty string means no avatar. A non-null single actor wins even when it has no
        // avatar; the actors list is then never consulted.
        String avatarURL = "";
        if (feedItem.getActor() != null) {
            if (feedItem.getActor().getAvatar() != null) {
                avatarURL = feedItem.getActor().getAvatar().getThumbnailUrl();
            }
        } else if (feedItem.getActors() != null && !feedItem.getActors().isEmpty() &&
                feedItem.getActors().get(0).getAvatar() != null) {
            avatarURL = feedItem.getActors().get(0).getAvatar().getThumbnailUrl();
        }

        // The avatar is reset to the placeholder first, so a reused row never shows the previous
        // avatar when this item has none.
        userImage.setImageResource(R.drawable.rounded_rectangle_pic);

        if (!avatarURL.isEmpty()) {

            Picasso.with(itemView.getContext())
                    .load(avatarURL)
                    .fit()
                    .placeholder(R.drawable.rounded_rectangle_pic)
                    .into(userImage);
        }

        // The event image is cleared to white for the same reason, before the cover, if any, loads
        // at full size, center-cropped.
        eventImage.setImageResource(android.R.color.white);
        if (feedItem.getEvent().getCoverPhoto() != null) {
            Picasso.with(itemView.getContext())
                    .load(feedItem.getEvent().getCoverPhoto().getImage().getUrl())
                    .fit()
                    .centerCrop()
                    .placeholder(R.color.white)
                    .into(eventImage);
        }

        actionTV.setText(feedItem.getEvent().getEventTypeLabel());

        // Month and year come from the start time, formatted with the format_month and format_year
        // string resources. Without a start time the month slot shows the soon string and the year
        // is emptied.
        if (feedItem.getEvent().getStartsAt() != null) {
            monthTV.setText(DateFormatter.format(feedItem.getEvent().getStartsAt(),
                    itemView.getResources().getString(R.string.format_month)));

            yearTV.setText(DateFormatter.format(feedItem.getEvent().getStartsAt(),
                    itemView.getResources().getString(R.string.format_year)));

        } else {
            monthTV.setText(itemView.getResources().getString(R.string.soon));
            yearTV.setText("");
        }
    }
}
