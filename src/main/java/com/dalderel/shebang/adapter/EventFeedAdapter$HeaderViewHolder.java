/*
 * Holds the single header row of the event feed. It keeps the owning EventFeedAdapter and fields
 * that ButterKnife fills from the activity_event_header layout, and EventFeedAdapter reads and
 * writes those fields directly. Besides views it carries header state: the running countdown
 * timer, whether the event start has passed, and the adapter behind the horizontal album strip.
 */
package com.dalderel.shebang.adapter;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dalderel.shebang.R;

class EventFeedAdapter$HeaderViewHolder extends RecyclerView.ViewHolder {
    final EventFeedAdapter adapter;
    @BindView(R.id.gift_list_text)
    TextView tableGiftList;
    @BindView(R.id.albums_text)
    TextView tableInvitations;
    @BindView(R.id.guests_text)
    TextView tableGuests;
    @BindView(R.id.dress_code_text)
    TextView tableDressCode;
    @BindView(R.id.event_date)
    TextView tableDate;
    @BindView(R.id.invitations_text)
    TextView tableVenue;
    @BindView(R.id.invitation_event_black_header)
    TextView eventName;
    @BindView(R.id.invitation_event_image)
    ImageView eventCoverPhoto;
    @BindView(R.id.number_of_invited_text)
    TextView numberOfInvited;
    @BindView(R.id.number_of_join_requests)
    TextView numberOfJoinRequestsTV;
    @BindView(R.id.invitation_code)
    TextView invitationCodeTV;
    @BindView(R.id.invitation_code_wrapper)
    View invitationCodeWrapper;
    @BindView(R.id.invitation_event_image_wrapper)
    FrameLayout imageViewWrapper;
    /**
     * Shown while the event is upcoming; EventFeedAdapter swaps its visibility with
     * invitationEventDate.
     */
    @BindView(R.id.invitation_event_countdown_table)
    View evenCountDown;
    @BindView(R.id.invitation_event_date)
    TextView invitationEventDate;
    @BindView(R.id.days_count)
    TextView daysCount;
    @BindView(R.id.hours_count)
    TextView hoursCount;
    @BindView(R.id.minutes_count)
    TextView minutesCount;
    @BindView(R.id.seconds_count)
    TextView secondsCount;
    /**
     * Set by EventFeedAdapter.startCountdown; updateEventDate and refreshEventDate cancel it
     * before starting a replacement.
     */
    CountDownTimer countdownTimer;
    /**
     * True once the start time has passed or is missing; while it is true, toggleCountdownView
     * leaves the date view showing.
     */
    boolean eventPassed = false;
    @BindView(R.id.progress_bar)
    ProgressBar pB;
    @BindView(R.id.number_of_images_unseen)
    TextView albumNotificationV;
    @BindView(R.id.number_join_requests_wraper)
    View numberOfJoinRequestsWrapper;
    @BindView(R.id.albums_notifications_wrapper)
    View albumNotificationWrapper;
    @BindView(R.id.event_camera_small)
    View smallCameraCoverPhoto;
    @BindView(R.id.my_horizontal_image_scroller)
    RecyclerView horizontalList;
    @BindView(R.id.my_horizontal_image_scroller_button)
    ImageView horizontalImageScrollerButton;
    /**
     * Created in EventFeedAdapter.onCreateViewHolder; updateAlbumImages fills it and
     * onPositionSelected reads the tapped Photo from it.
     */
    AlbumHorizontalImagesAdapter imageAdapter;

    public EventFeedAdapter$HeaderViewHolder(EventFeedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
