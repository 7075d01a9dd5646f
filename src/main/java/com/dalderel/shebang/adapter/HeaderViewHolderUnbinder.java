/*
 * Binds the views of an event header layout into the fields of a header view holder, and clears
 * them again later. The constructor looks up each of the 26 views by resource id through the
 * ButterKnife Finder and stores them on the target. unbind then sets those same fields to null and
 * drops the target, so the holder no longer references the views. The two methods must list the
 * same fields, because a field that is bound but not cleared keeps its view reachable after
 * unbind.
 */
package com.dalderel.shebang.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class HeaderViewHolderUnbinder<T extends EventFeedAdapter$HeaderViewHolder> implements Unbinder {
    /**
     * Set to null after unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * The source is the root the Finder searches. Each lookup is required, and the quoted field
     * description names the field in the failure reported when the id is not found.
     */
    public HeaderViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.numberOfJoinRequestsTV = finder.findRequiredViewAsType(source, R.id.number_of_join_requests, "field 'numberOfJoinRequestsTV'", TextView.class);
        target.invitationCodeTV = finder.findRequiredViewAsType(source, R.id.invitation_code, "field 'invitationCodeTV'", TextView.class);
        // findRequiredView leaves the field as a plain View, while the AsType variant also casts
        // the view to the given class.
        target.invitationCodeWrapper = finder.findRequiredView(source, R.id.invitation_code_wrapper, "field 'invitationCodeWrapper'");
        target.numberOfJoinRequestsWrapper = finder.findRequiredView(source, R.id.number_join_requests_wraper, "field 'numberOfJoinRequestsWrapper'");
        target.albumNotificationWrapper = finder.findRequiredView(source, R.id.albums_notifications_wrapper, "field 'albumNotificationWrapper'");
        target.albumNotificationV = finder.findRequiredViewAsType(source, R.id.number_of_images_unseen, "field 'albumNotificationV'", TextView.class);
        target.eventName = finder.findRequiredViewAsType(source, R.id.invitation_event_black_header, "field 'eventName'", TextView.class);
        // eventCoverPhoto and imageViewWrapper are the two views EventCoverImageCallback resizes
        // to the aspect ratio of a stock picture.
        target.eventCoverPhoto = finder.findRequiredViewAsType(source, R.id.invitation_event_image, "field 'eventCoverPhoto'", ImageView.class);
        target.imageViewWrapper = finder.findRequiredViewAsType(source, R.id.invitation_event_image_wrapper, "field 'imageViewWrapper'", FrameLayout.class);
        target.pB = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'pB'", ProgressBar.class);
        target.smallCameraCoverPhoto = finder.findRequiredView(source, R.id.event_camera_small, "field 'smallCameraCoverPhoto'");
        target.daysCount = finder.findRequiredViewAsType(source, R.id.days_count, "field 'daysCount'", TextView.class);
        target.hoursCount = finder.findRequiredViewAsType(source, R.id.hours_count, "field 'hoursCount'", TextView.class);
        target.minutesCount = finder.findRequiredViewAsType(source, R.id.minutes_count, "field 'minutesCount'", TextView.class);
        target.secondsCount = finder.findRequiredViewAsType(source, R.id.seconds_count, "field 'secondsCount'", TextView.class);
        target.numberOfInvited = finder.findRequiredViewAsType(source, R.id.number_of_invited_text, "field 'numberOfInvited'", TextView.class);
        target.tableDate = finder.findRequiredViewAsType(source, R.id.event_date, "field 'tableDate'", TextView.class);
        target.tableVenue = finder.findRequiredViewAsType(source, R.id.invitations_text, "field 'tableVenue'", TextView.class);
        target.tableDressCode = finder.findRequiredViewAsType(source, R.id.dress_code_text, "field 'tableDressCode'", TextView.class);
        target.tableGiftList = finder.findRequiredViewAsType(source, R.id.gift_list_text, "field 'tableGiftList'", TextView.class);
        target.tableGuests = finder.findRequiredViewAsType(source, R.id.guests_text, "field 'tableGuests'", TextView.class);
        target.tableInvitations = finder.findRequiredViewAsType(source, R.id.albums_text, "field 'tableInvitations'", TextView.class);
        target.invitationEventDate = finder.findRequiredViewAsType(source, R.id.invitation_event_date, "field 'invitationEventDate'", TextView.class);
        // evenCountDown is the view EventCountDownTimer hides when it finishes, and
        // invitationEventDate above is the one it shows in its place.
        target.evenCountDown = finder.findRequiredView(source, R.id.invitation_event_countdown_table, "field 'evenCountDown'");
        target.horizontalList = finder.findRequiredViewAsType(source, R.id.my_horizontal_image_scroller, "field 'horizontalList'", RecyclerView.class);
        target.horizontalImageScrollerButton = finder.findRequiredViewAsType(source, R.id.my_horizontal_image_scroller_button, "field 'horizontalImageScrollerButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.numberOfJoinRequestsTV = null;
        target.invitationCodeTV = null;
        target.invitationCodeWrapper = null;
        target.numberOfJoinRequestsWrapper = null;
        target.albumNotificationWrapper = null;
        target.albumNotificationV = null;
        target.eventName = null;
        target.eventCoverPhoto = null;
        target.imageViewWrapper = null;
        target.pB = null;
        target.smallCameraCoverPhoto = null;
        target.daysCount = null;
        target.hoursCount = null;
        target.minutesCount = null;
        target.secondsCount = null;
        target.numberOfInvited = null;
        target.tableDate = null;
        target.tableVenue = null;
        target.tableDressCode = null;
        target.tableGiftList = null;
        target.tableGuests = null;
        target.tableInvitations = null;
        target.invitationEventDate = null;
        target.evenCountDown = null;
        target.horizontalList = null;
        target.horizontalImageScrollerButton = null;

        // The target is cleared last, so a repeat call hits the check above.
        this.target = null;
    }
}
