/*
 * Feed row for a check-in, showing an actor summary, a relative time, the venue name and hall, a
 * check-in sentence, and the actor and venue images. Clicks on the user icon, hotel icon and
 * ellipse icon send only the row position to the DetailedValueListener, as onMinChanged,
 * onMaxChanged and onDetailChanged. bindEvent sets every text view and resets both images on each
 * call, so a recycled row shows this item's data.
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

public class CheckInView extends ActivityViewHolder {


    @BindView(R.id.user_icon_iv)
    ImageView userImage;
    @BindView(R.id.username_tv)
    TextView usernameTV;
    @BindView(R.id.time_tv)
    TextView timeTV;
    @BindView(R.id.action_tv)
    TextView actionTV;
    @BindView(R.id.day_tv_rsvp)
    TextView hotelTV;
    @BindView(R.id.month_tv_rsvp)
    TextView ballroomTV;
    @BindView(R.id.ellipse_check_in_icon)
    ImageView ellipseImage;
    @BindView(R.id.hotel_icon_checking)
    ImageView eventImage;

    DetailedValueListener listener;


    public CheckInView(View itemView, Activity activity, DetailedValueListener listener) {
        super(itemView, activity);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @OnClick(R.id.user_icon_iv)
    void onUserIconClicked() {
        listener.onMinChanged(getPosition());
    }

    @OnClick(R.id.hotel_icon_checking)
    void onHotelIconClicked() {
        listener.onMaxChanged(getPosition());
    }

    @OnClick(R.id.ellipse_check_in_icon)
    void onEllipseIconClicked() {
        listener.onDetailChanged(getPosition());
    }


    public void bindEvent(FeedItem item) {

        // Starts at 1 so a null or empty actor list reads as a single actor; the shown name always
        // comes from getActor(), not from the list.
        int actors = 1;
        if (item.getActors() != null && !item.getActors().isEmpty()) {
            actors = item.getActors().size();
        }

        switch (actors) {
            case 1:
                usernameTV.setText(
                        item.getActor().getDisplayName());
                break;
            // Example: 2 actors read "Name & 1 other"; 5 read "Name & 4 others", as the default
            // case counts the other actors.
            case 2:
                usernameTV.setText(
                        item.getActor().getDisplayName() + " & 1 other");
                break;
            default:
                usernameTV.setText(
                        item.getActor().getDisplayName() + " & " + (actors - 1) + " others");
                break;
        }

        timeTV.setText(DateUtils.getRelativeTimeSpanString(item.getTimestamp().getTimeInMillis()));

        // No venue shows Soon with an empty hall; a venue missing only its name or hall blanks
        // just that field, so no earlier row's text survives.
        if (item.getEvent().getVenue() != null) {
            if (item.getEvent().getVenue().getName() != null) {
                hotelTV.setText(item.getEvent().getVenue().getName());
            } else {
                hotelTV.setText("");
            }

            if (item.getEvent().getVenue().getHall() != null) {
                ballroomTV.setText(item.getEvent().getVenue().getHall());
            } else {
                ballroomTV.setText("");
            }
        } else {
            hotelTV.setText("Soon");
            ballroomTV.setText("");
        }

        // Event name and type are joined with one space, e.g. name Party and type Wedding read
        // Checked-in at Party Wedding.
        actionTV.setText(
                "Checked-in at " + item.getEvent().getName() + " " + item.getEvent().getEventType());

        // Images are loaded with the rounded rectangle as placeholder.
        Picasso.with(itemView.getContext()).load((String) null).placeholder(R.drawable.rounded_rectangle_pic).into(userImage);
        // Without an avatar, the null-path request above leaves the placeholder and replaces any
        // load still pending for this recycled view.
        if (item.getActor().getAvatar() != null) {
            Picasso.with(itemView.getContext())
                    .load(item.getActor().getAvatar().getUrl())
                    .fit()
                    .placeholder(R.drawable.rounded_rectangle_pic)
                    .into(userImage);
        }


        Picasso.with(itemView.getContext()).load((String) null).placeholder(R.drawable.rounded_rectangle_pic).into(eventImage);
        // The venue image loads only when both the venue and its image exist; otherwise the
        // placeholder from the reset stays.
        if (item.getEvent().getVenue() != null &&
            item.getEvent().getVenue().getImage() != null) {
            Picasso.with(itemView.getContext())
                    .load(item.getEvent().getVenue().getImage().getUrl())
                    .fit()
                    .placeholder(R.drawable.rounded_rectangle_pic)
                    .into(eventImage);
        }
    }
}
