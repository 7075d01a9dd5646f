/*
 * Holds the views of one photo post row and fills them from a FeedItem. ButterKnife binds the
 * fields and click methods in the constructor. Each click reports the holder's adapter position to
 * the PhotoPostListener; the user icon and lower lift taps go to onMinChanged and onMaxChanged.
 * bindPost splits on isOwnPost: own posts name and picture the photo's owner, while others name
 * and picture the first actor. Each bind first resets both small images, the sharing icon and the
 * caption, because holders are reused. The sharing icon comes back only through
 * PhotoPostPicassoCallback after the photo loads.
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
import com.dalderel.shebang.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

public class PhotoPostView extends ActivityViewHolder {

    @BindView(R.id.user_icon_iv)
    ImageView userImage;

    @BindView(R.id.username_tv)
    TextView usernameTV;

    @BindView(R.id.action_tv)
    TextView actionTV;

    @BindView(R.id.time_tv)
    TextView timeTV;

    @BindView(R.id.event_name_tv)
    TextView eventTypeTV;

    @BindView(R.id.event_creator_tv)
    TextView eventCreatorTV;

    @BindView(R.id.event_pic_comment)
    ImageView eventImage;

    @BindView(R.id.event_feed_photo)
    ImageView eventPhoto;

    @BindView(R.id.report_delete_button)
    ImageView reportDeleteButton;

    @BindView(R.id.action_sharing_iv_picture_post)
    ImageView sharingIV;

    @BindView(R.id.caption_tv)
    TextView captionTV;

    @BindView(R.id.likes_count_photo_post)
    TextView likesCountTV;

    /**
     * Receives every click below; each method passes getAdapterPosition so the listener can look
     * up the item itself.
     */
    PhotoPostListener listener;

    public PhotoPostView(View view,
                         Activity activity,
                         PhotoPostListener listener) {
        super(view, activity);
        ButterKnife.bind(this, view);
        this.listener = listener;

    }

    @OnClick(R.id.user_icon_iv)
    void onUserIconClicked() {
        listener.onMinChanged(getAdapterPosition());
    }

    @OnClick(R.id.lower_lift_photo_post)
    void onLowerLiftEventClicked() {
        listener.onMaxChanged(getAdapterPosition());
    }

    @OnClick(R.id.likes_count_photo_post)
    void onLikesCountClicked() {
        listener.onLikesClicked(likesCountTV, getAdapterPosition());
    }

    @OnClick(R.id.event_feed_photo)
    void onEventFeedPhotoClicked() {
        listener.onPhotoClicked(getAdapterPosition());
    }

    @OnClick(R.id.report_delete_button)
    void onReportDeleteButtonClicked() {
        listener.onReportDeleteClicked(getAdapterPosition());
    }

    @OnClick(R.id.action_sharing_iv_picture_post)
    void onSharingIVClicked() {
        listener.onSharingClicked(getAdapterPosition());
    }

    public void bindPost(FeedItem feedItem, boolean isOwnPost) {

        if (feedItem.getPhoto() != null) {
            // Own posts take the name from the photo's owner, or a blank name when there is no
            // owner. With no photo, the name, count and heart are left unchanged.
            if (isOwnPost)
                usernameTV.setText(feedItem.getPhoto().getOwner() != null ? feedItem.getPhoto().getOwner().getDisplayName() : "");
            likesCountTV.setText(String.valueOf(feedItem.getPhoto().getLikesCount()));
            // The background is set in both branches so a reused row never keeps another post's
            // heart.
            if(feedItem.getPhoto().isLikedByCurrentUser()) {
                likesCountTV.setBackgroundResource(R.drawable.picture_post_red_heart_shape);
            }
            else
                likesCountTV.setBackgroundResource(R.drawable.picture_post_grey_heart_shape);
        }
        // Only own posts show the report/delete button; visibility is set both ways so reused rows
        // are correct.
        if (!isOwnPost)
            reportDeleteButton.setVisibility(View.GONE);
        else
            reportDeleteButton.setVisibility(View.VISIBLE);

        // For others' posts the name comes from the actors list. One actor gives their display
        // name. More give the first actor's first name, " & ", the count of other actors, then
        // "other" for exactly two actors or "others" beyond that. Null or empty actors leave the name
        // blank.
        if (!isOwnPost) {

            String usernameText = "";
            if (feedItem.getActors() != null && feedItem.getActors().size() != 0)
                if (feedItem.getActors().size() == 1)
                    usernameText = feedItem.getActors().get(0).getDisplayName();
                else {
                    // With five actors this builds "<first name> & 4 ", then appends "others".
                    usernameText = feedItem.getActors().get(0).getFirstName() + " & " + (feedItem.getActors().size() - 1) + " ";
                    if (feedItem.getActors().size() == 2)
                        usernameText = usernameText + "other";
                    else
                        usernameText = usernameText + "others";
                }
            usernameTV.setText(usernameText);
        }
        // Both event labels read from getEvent, so the item must have an event.
        eventCreatorTV.setText(feedItem.getEvent().getName());
        eventTypeTV.setText(feedItem.getEvent().getEventTypeLabel());
        // DateUtils renders the time relative to now, such as "3 hours ago".
        timeTV.setText(DateUtils.getRelativeTimeSpanString(feedItem.getTimestamp().getTimeInMillis()));

        if (feedItem.getPhoto() != null) {
            // scale the photo view to the screen width, keeping the photo's aspect ratio
            int newHeight = (ScreenUtils.getScreenWidth(getActivity()) * feedItem.getPhoto().getImageSizes().getHeight())
                    / feedItem.getPhoto().getImageSizes().getWidth();
            // Example: a 1080 px screen and an 800 by 600 photo give 1080 * 600 / 800 = 810 px.
            // Multiplying before dividing keeps integer division from truncating the ratio.
            ScreenUtils.setViewSize(eventPhoto, ScreenUtils.getScreenWidth(getActivity()), newHeight);
        }

        // A null path starts no request, but it cancels any pending request into userImage and
        // shows the placeholder, so a reused row drops its old avatar.
        Picasso.with(itemView.getContext()).load((String) null).placeholder(R.drawable.rounded_rectangle_pic).into(userImage);
        if (isOwnPost) {
            // Own posts load the owner's avatar thumbnail; without an owner or avatar the
            // placeholder stays.
            if (feedItem.getPhoto() != null && feedItem.getPhoto().getOwner() != null && feedItem.getPhoto().getOwner().getAvatar() != null)
                Picasso.with(itemView.getContext())
                        .load(feedItem.getPhoto().getOwner().getAvatar().getThumbnailUrl())
                        .fit()
                        .placeholder(R.drawable.rounded_rectangle_pic)
                        .into(userImage);

        } else {
            // Other posts load the first actor's avatar, with the same fallback.
            if (feedItem.getActors() != null && feedItem.getActors().size() != 0 && feedItem.getActors().get(0).getAvatar() != null)


                Picasso.with(itemView.getContext())
                        .load(feedItem.getActors().get(0).getAvatar().getThumbnailUrl())
                        .fit()

                        .placeholder(R.drawable.rounded_rectangle_pic)
                        .into(userImage);
        }

        // The event image gets the same reset before the cover thumbnail, if any, loads.
        Picasso.with(itemView.getContext()).load((String) null).placeholder(R.drawable.rounded_rectangle_pic).into(eventImage);
        if (feedItem.getEvent().getCoverPhoto() != null) {
            Picasso.with(itemView.getContext())
                    .load(feedItem.getEvent().getCoverPhoto().getImage().getThumbnailUrl())
                    .fit()
                    .placeholder(R.drawable.rounded_rectangle_pic)
                    .into(eventImage);

        }

        // Both start hidden on each bind: the caption returns below when present, and sharing
        // returns only through the load callback.
        sharingIV.setVisibility(View.GONE);
        captionTV.setVisibility(View.GONE);

        // The singular text is used only for exactly one actor; null or longer actor lists read as
        // plural.
        if (isOwnPost)
            actionTV.setText("Added a Photo");
        else
        if(feedItem.getActors() != null && feedItem.getActors().size() == 1)
            actionTV.setText("Was Tagged in a Photo");
        else
            actionTV.setText("Were Tagged in a Photo");

        if (feedItem.getPhoto() != null) {
            if (feedItem.getPhoto().getCaption() != null) {
                captionTV.setVisibility(View.VISIBLE);
                captionTV.setText(feedItem.getPhoto().getCaption());
            } else
                captionTV.setVisibility(View.GONE);
            // The callback runs after the photo loads and sets the sharing icon's visibility.
            Picasso.with(itemView.getContext())
                    .load(feedItem.getPhoto().getImageSizes().getUrl())
                    .placeholder(R.drawable.rectangle_dark_grey)
                    .fit()
                    .into(eventPhoto, new PhotoPostPicassoCallback(this));
        }

    }
}
