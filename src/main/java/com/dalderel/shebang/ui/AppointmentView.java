/*
 * Feed row for an appointment post, showing the actor, the event and a relative time. It also
 * shows a sentence chosen by the appointed people's count and gender, and up to three appointed
 * people with a count of the rest. The constructor binds the views with ButterKnife and rounds the
 * three slot images, and each click handler passes only the row position to the
 * EventActionListener. bindEvent resets texts, visibilities and images before filling them in.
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
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

public class AppointmentView  extends ActivityViewHolder {


    @BindView(R.id.user_icon_iv)
    ImageView userImage;
    @BindView(R.id.username_tv)
    TextView usernameTV;
    @BindView(R.id.time_tv)
    TextView timeTV;
    @BindView(R.id.action_tv)
    TextView actionTV;
    @BindView(R.id.event_pic_comment)
    ImageView eventImage;
    @BindView(R.id.event_creator_tv)
    TextView eventCreatorTV;
    @BindView(R.id.event_name_tv)
    TextView eventTypeTV;
    @BindView(R.id.first_appointed_rv)
    View firstAppointedRV;
    @BindView(R.id.first_icon_appointed)
    ImageView firstAppointedImage;
    @BindView(R.id.first_tv_appointed)
    TextView firstAppointedTV;
    @BindView(R.id.second_appointed_rv)
    View secondAppointedRV;
    @BindView(R.id.second_icon_appointed)
    ImageView secondAppointedImage;
    @BindView(R.id.second_tv_appointed)
    TextView secondAppointedTV;
    @BindView(R.id.others_appointed_tv)
    TextView otherAppointedTV;
    @BindView(R.id.third_appointed_rv)
    View thirdAppointedRV;
    @BindView(R.id.third_icon_appointed)
    ImageView thirdAppointedImage;
    @BindView(R.id.third_tv_appointed)
    TextView thirdAppointedTV;

    EventActionListener listener;


    /**
     * listener must be non-null for the click handlers, which call it without a check.
     */
    public AppointmentView(View itemView, Activity activity, EventActionListener listener) {
        super(itemView, activity);
        // Binding must come before the setRounded calls below, which use the bound slot images.
        ButterKnife.bind(this, itemView);
        ScreenUtils.setRounded(firstAppointedImage, getActivity());
        ScreenUtils.setRounded(secondAppointedImage, getActivity());
        ScreenUtils.setRounded(thirdAppointedImage, getActivity());
        this.listener = listener;
    }

    @OnClick(R.id.user_icon_iv)
    void onUserIconClicked() {
        // Clicks report getPosition() alone; the user icon maps to onMinChanged and the
        // comment-stars view to onMaxChanged.
        listener.onMinChanged(getPosition());
    }

    @OnClick(R.id.event_comments_stars_tv)
    void onLowerCommentClicked() {
        listener.onMaxChanged(getPosition());
    }

    @OnClick(R.id.first_icon_appointed)
    void onFirstAppointedClicked() {
        // The three slot icons map in order to the primary, secondary and tertiary actions.
        listener.onPrimaryAction(getPosition());
    }

    @OnClick(R.id.second_icon_appointed)
    void oSecondAppointedClicked() {
        listener.onSecondaryAction(getPosition());
    }

    @OnClick(R.id.third_icon_appointed)
    void onThirdAppointedClicked() {
        listener.onTertiaryAction(getPosition());
    }


    public void bindEvent(FeedItem item) {

        usernameTV.setText("");
        // The name comes from getActor(), the single actor field, while the appointed slots below
        // read the getActors() list.
        usernameTV.setText(item.getActor().getDisplayName());

        eventCreatorTV.setText(item.getEvent().getName());

        eventTypeTV.setText(item.getEvent().getEventType());

        // The timestamp is shown relative to now, for example as a number of minutes or days ago.
        timeTV.setText(DateUtils.getRelativeTimeSpanString(item.getTimestamp().getTimeInMillis()));

        // Images are loaded with the rounded rectangle as placeholder.
        Picasso.with(itemView.getContext()).load((String) null).placeholder(R.drawable.rounded_rectangle_pic).into(userImage);
        // Without an avatar, only the null-path request above applies: Picasso starts no load,
        // shows the placeholder and replaces any request still pending for this recycled
        // ImageView.
        if (item.getActor().getAvatar() != null) {
            Picasso.with(itemView.getContext())
                    .load(item.getActor().getAvatar().getUrl())
                    .fit()
                    .placeholder(R.drawable.rounded_rectangle_pic)
                    .into(userImage);
        }

        // The cover image gets the same reset, so the previous item's cover is replaced by the
        // placeholder before any new cover loads.
        Picasso.with(itemView.getContext()).load((String) null).placeholder(R.drawable.rounded_rectangle_pic).into(eventImage);
        if(item.getEvent().getCoverPhoto()!=null) {
            Picasso.with(itemView.getContext())
                    .load(item.getEvent().getCoverPhoto().getImage().getUrl())
                    .fit()
                    .placeholder(R.drawable.rounded_rectangle_pic)
                    .into(eventImage);
        }

        actionTV.setText("");
        // Only a single actor gets a gendered sentence: female reads bridesmaid, any other
        // non-null gender besides male reads the combined form, and male or null reads bestman.
        // Two or more actors, or an empty list, get the plural sentence; a null list leaves the
        // text empty.
        if (item.getActors() != null) {
            if (item.getActors().size() == 1) {
                User user = item.getActors().get(0);
                if (user.getGender() != null) {
                    if (!user.getGender().equals("male")) {
                        if (user.getGender().equals("female")) {
                            actionTV.setText("Appointed bridesmaid.");
                        } else {
                            actionTV.setText("Appointed bestman/bridesmaid.");
                        }
                    } else {
                        actionTV.setText("Appointed bestman.");
                    }
                } else {
                    actionTV.setText("Appointed bestman.");
                }
            } else {
                actionTV.setText("Appointed bestmen and bridesmaids.");
            }
        }


        // All slots are hidden and reset first and only those with an actor are shown again, so
        // having fewer actors, or actors without avatars, leaves no stale slots.
        firstAppointedRV.setVisibility(View.GONE);
        secondAppointedRV.setVisibility(View.GONE);
        thirdAppointedRV.setVisibility(View.GONE);
        firstAppointedImage.setImageResource(R.drawable.rounded_rectangle_pic);
        secondAppointedImage.setImageResource(R.drawable.rounded_rectangle_pic);
        thirdAppointedImage.setImageResource(R.drawable.rounded_rectangle_pic);

        // The rest count is shown from four actors up, since three fit in the slots; below that,
        // INVISIBLE hides it but keeps its layout space.
        if (item.getActors() != null && item.getActors().size() >= 4) {
            otherAppointedTV.setVisibility(View.VISIBLE);
        } else {
            otherAppointedTV.setVisibility(View.INVISIBLE);
        }

        if (item.getActors() != null) {
            // Example: 5 actors give +2 others, the three shown in the slots being subtracted.
            otherAppointedTV.setText("+" + (item.getActors().size() - 3) + " others");
        }

        if (item.getActors() != null) {
            // Only indexes 0 to 2 are used; the break stops the loop once three slots are filled,
            // however long the list.
            for (int i = 0; i < item.getActors().size(); i++) {
                if (i >= 3) {
                    break;
                }

                // Each case shows its slot and name, then loads the avatar only when present;
                // otherwise the placeholder set during the reset stays.
                switch(i){
                    case 0:
                        firstAppointedRV.setVisibility(View.VISIBLE);
                        firstAppointedTV.setText(item.getActors().get(i).getDisplayName());
                        if (item.getActors().get(0).getAvatar() != null) {
                            Picasso.with(itemView.getContext())
                                    .load(item.getActors().get(i).getAvatar().getUrl())
                                    .fit()
                                    .placeholder(R.drawable.rounded_rectangle_pic)
                                    .into(firstAppointedImage);
                        }
                        break;
                    case 1:
                        secondAppointedRV.setVisibility(View.VISIBLE);
                        secondAppointedTV.setText(item.getActors().get(i).getDisplayName());
                        if (item.getActors().get(1).getAvatar() != null) {
                            Picasso.with(itemView.getContext())
                                    .load(item.getActors().get(i).getAvatar().getUrl())
                                    .fit()
                                    .placeholder(R.drawable.rounded_rectangle_pic)
                                    .into(secondAppointedImage);
                        }
                        break;
                    case 2:
                        thirdAppointedRV.setVisibility(View.VISIBLE);
                        thirdAppointedTV.setText(item.getActors().get(i).getDisplayName());
                        if (item.getActors().get(2).getAvatar() != null) {
                            Picasso.with(itemView.getContext())
                                    .load(item.getActors().get(i).getAvatar().getUrl())
                                    .fit()
                                    .placeholder(R.drawable.rounded_rectangle_pic)
                                    .into(thirdAppointedImage);
                        }
                        break;
                }
            }
        }
    }
}
