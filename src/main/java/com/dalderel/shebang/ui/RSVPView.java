/*
 * Holds the views of one RSVP row and fills them from a FeedItem. User icon and lower comment
 * clicks report the adapter position to a ValueListener as onMinChanged and onMaxChanged. bindRsvp
 * writes the actor's name, the event name and type label, the relative time, and the start month
 * and day. It then rewrites the name and action text from the number of actors and loads the
 * single actor's avatar.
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
import com.squareup.picasso.Picasso;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class RSVPView extends ActivityViewHolder {
    @BindView(R.id.user_icon_iv)
    ImageView userImage;

    @BindView(R.id.username_tv)
    TextView usernameTV;

    @BindView(R.id.action_tv)
    TextView actionTV;

    @BindView(R.id.time_tv)
    TextView timeTV;

    @BindView(R.id.month_tv_rsvp)
    TextView monthTV;

    @BindView(R.id.day_tv_rsvp)
    TextView dayTV;

    @BindView(R.id.event_creator_rsvp)
    TextView eventCreatorTV;

    @BindView(R.id.event_type_rsvp)
    TextView eventTypeTV;

    ValueListener listener;

    public RSVPView(View view, Activity activity, ValueListener listener) {
        super(view, activity);
        ButterKnife.bind(this, view);
        this.listener = listener;

    }

    @OnClick(R.id.user_icon_iv)
    void onUserIconClicked() {
        listener.onMinChanged(getAdapterPosition());
    }

    @OnClick(R.id.lower_right_comment_iv)
    void onLowerCommentClicked() {
        listener.onMaxChanged(getAdapterPosition());
    }

    public void bindRsvp(FeedItem feedItem) {
        // The single actor must be non-null. It supplies the name here and in every case of the
        // switch below, which overwrites this text.
        usernameTV.setText(feedItem.getActor().getDisplayName());
        eventCreatorTV.setText(feedItem.getEvent().getName());
        eventTypeTV.setText(feedItem.getEvent().getEventTypeLabel());
        timeTV.setText(DateUtils.getRelativeTimeSpanString(
                feedItem.getTimestamp().getTimeInMillis()));

        if (feedItem.getEvent().getStartsAt() != null) {
            // Calendar.MONTH is zero based, which matches the index into the locale's month names,
            // so index 2 reads as March.
            monthTV.setText(
                    "" + new DateFormatSymbols().getMonths()[
                            feedItem.getEvent().getStartsAt().get(Calendar.MONTH)]);

            // Calendar.DATE is the day of the month, from 1 to 31.
            dayTV.setText("" + feedItem.getEvent().getStartsAt().get(Calendar.DATE));
        } else {
            // Without a start time both date labels are emptied, so a reused row keeps no old
            // date.
            monthTV.setText("");
            dayTV.setText("");
        }


        // Null or empty actors count as one attendee. Two actors read "<actor> & 1 other". Three
        // or more print the count of other actors, e.g. 4 gives "<actor> & 3 others".
        int counter = 1;
        if (feedItem.getActors() != null && !feedItem.getActors().isEmpty())
            counter = feedItem.getActors().size();

        // The name always comes from getActor; the actors list only sets the count.
        switch (counter) {
            case 1:
                usernameTV.setText(feedItem.getActor().getDisplayName());
                actionTV.setText("is attending");
                break;
            case 2:
                usernameTV.setText(feedItem.getActor().getDisplayName() + " & 1 other");
                actionTV.setText("are attending");
                break;
            default:
                usernameTV.setText(feedItem.getActor().getDisplayName() + " & " + (counter - 1) + " others");
                actionTV.setText("are attending");

        }

        // A null load clears userImage to the placeholder before the actor's avatar, if any,
        // replaces it.
        Picasso.with(itemView.getContext()).load((String) null).placeholder(R.drawable.rounded_rectangle_pic).into(userImage);
        if (feedItem.getActor().getAvatar() != null) {
            Picasso.with(itemView.getContext())
                    .load(feedItem.getActor().getAvatar().getThumbnailUrl())
                    .fit()
                    .placeholder(R.drawable.rounded_rectangle_pic)
                    .into(userImage);

        }
    }
}
