/*
 * Feeds an event page's RecyclerView with one header row at position 0 describing the event,
 * followed by the activity feed rows handled by ActivityFeedAdapter. Positions, ids and view types
 * are shifted by one to make room for the header. The header holder is built in onCreateViewHolder
 * and kept in headerHolder, and every update method (dates, countdown, venue, dress code, cover
 * photo, badges, album strip) writes straight into it, so these methods need the header to have
 * been created first. The event is held only through a WeakReference, so callers must keep the
 * Event reachable elsewhere.
 */
package com.dalderel.shebang.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import butterknife.ButterKnife;

import com.dalderel.shebang.R;
import com.dalderel.shebang.activity.PhotoAlbumViewPagerActivity;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.Photo;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

public class EventFeedAdapter extends ActivityFeedAdapter implements PositionListener {
    /**
     * Null until onCreateViewHolder receives view type 9, and replaced if the header is created
     * again; all header update methods go through it.
     */
    EventFeedAdapter$HeaderViewHolder headerHolder;
    /**
     * Weak, so this adapter does not keep the Event alive; once the Event is collected, get
     * returns null and the getEvent callers that dereference it would fail.
     */
    WeakReference<Event> eventRef = null;


    public EventFeedAdapter(Event event, AppCompatActivity activity, CombinedAdapterCallbacks combinedAdapterCallbacks) {
        super(activity, combinedAdapterCallbacks);
        eventRef = new WeakReference<>(event);
    }

    Event getEvent() {
        return eventRef.get();
    }

    /**
     * Clears the old reference before wrapping the new event. Nothing is redrawn here, so the
     * header keeps its old content until an update method runs.
     */
    public void setEvent(Event event) {
        eventRef.clear();
        eventRef = new WeakReference<>(event);
    }

    /**
     * Feed rows only; the header is not counted.
     */
    public int getContentCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty feed still shows one row.
        return super.getItemCount() + 1;
    }

    // The header has no item id; the rest are shifted by one
    @Override
    public long getItemId(int position) {
        // For example, position 3 asks the feed for the id at index 2.
        if (position == 0) return -1;
        return super.getItemId(position - 1);
    }

    public long getFirstItemId() {
        // Takes a feed index rather than an adapter position, so 0 is the first feed row below the
        // header.
        return getFeedItemId(0);
    }

    public long getLastItemId() {
        // With an empty feed this passes -1 to getFeedItemId.
        return getFeedItemId(getContentCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 9 is the header view type
        if (viewType == 9) {
            // Inflated with the parent for its layout params but not attached, since RecyclerView
            // attaches the row itself.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_event_header, parent, false);
            // headerHolder is assigned and bound before anything else, because loadCoverPhoto,
            // updateNotificationBadge and startCountdown all read it.
            headerHolder = new EventFeedAdapter$HeaderViewHolder(this, view);
            ButterKnife.bind(headerHolder, view);

            if (getEvent().isCreatedByCurrentUser() || getEvent().isOwnedByCurrentUser()) {
                headerHolder.numberOfJoinRequestsWrapper.setVisibility(View.INVISIBLE);
            } else
                headerHolder.numberOfJoinRequestsWrapper.setVisibility(View.INVISIBLE);

            loadCoverPhoto();
            headerHolder.eventName.setText(getEvent().getName());
            updateNotificationBadge();

            if (getEvent().getStartsAt() != null) {
                // Milliseconds until the start. Zero or less shows the written date instead of the
                // countdown and sets eventPassed; a positive value starts a countdown of that
                // length.
                long t = getEvent().getStartsAt().getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
                if (t <= 0) {
                    headerHolder.invitationEventDate.setVisibility(View.VISIBLE);
                    headerHolder.evenCountDown.setVisibility(View.INVISIBLE);
                    headerHolder.eventPassed = true;
                } else {
                    headerHolder.evenCountDown.setVisibility(View.VISIBLE);
                    headerHolder.invitationEventDate.setVisibility(View.INVISIBLE);
                    startCountdown(t);
                }
                DateFormatSymbols dfs = new DateFormatSymbols();
                String[] months = dfs.getMonths();
                // Calendar.MONTH is zero-based like the getMonths array, so January reads
                // months[0]; the names come from the default locale.
                String month = months[getEvent().getStartsAt().get(Calendar.MONTH)];

                // The popup date uses the full month name: day, month and year separated by
                // spaces.
                headerHolder.invitationEventDate.setText(getEvent().getStartsAt().get(Calendar.DATE) + " " + month + " " + getEvent().getStartsAt().get(Calendar.YEAR));

                // Shortens the month for the table cell. Most months keep their first three
                // letters plus a dot and September keeps its first four; June and July have no
                // case and stay whole.
                switch (getEvent().getStartsAt().get(Calendar.MONTH)) {
                    case Calendar.JANUARY:
                    case Calendar.FEBRUARY:
                    case Calendar.MARCH:
                    case Calendar.APRIL:
                    case Calendar.MAY:
                    case Calendar.AUGUST:
                    case Calendar.OCTOBER:
                    case Calendar.NOVEMBER:
                    case Calendar.DECEMBER:
                        month = month.substring(0, 3) + ".";
                        break;
                    case Calendar.SEPTEMBER:
                        month = month.substring(0, 4) + ".";
                        break;
                }
                String date = getEvent().getStartsAt().get(Calendar.DATE) + " " + month + " " + getEvent().getStartsAt().get(Calendar.YEAR);
                headerHolder.tableDate.setText(date);
            } else {
                // With no start time the header behaves like a passed event: no countdown, and
                // both date views read "Soon".
                headerHolder.invitationEventDate.setVisibility(View.VISIBLE);
                headerHolder.evenCountDown.setVisibility(View.INVISIBLE);
                headerHolder.eventPassed = true;
                headerHolder.invitationEventDate.setText("Soon");
                headerHolder.tableDate.setText("Soon");
            }
            // With no venue or no venue name, the venue cell keeps its text from the layout.
            if (getEvent().getVenue() != null && getEvent().getVenue().getName() != null)
                headerHolder.tableVenue.setText(getEvent().getVenue().getName());

            // A zero-length animation with fillAfter holds the invitations cell at half opacity
            // until updateHeader applies 0.5 or 1 according to isInvitationsDisabled.
            AlphaAnimation alpha = new AlphaAnimation(0.5f, 0.5F);
            alpha.setDuration(0); // Make animation instant
            alpha.setFillAfter(true);
            headerHolder.tableInvitations.startAnimation(alpha);

            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity());
            horizontalLayoutManagaer.setOrientation(0); // horizontal orientation
            headerHolder.horizontalList.setLayoutManager(horizontalLayoutManagaer);
            // Starts empty and is filled later by updateAlbumImages. This adapter is the listener,
            // so thumbnail taps reach onPositionSelected.
            headerHolder.imageAdapter = new AlbumHorizontalImagesAdapter(new ArrayList<>(), this);
            headerHolder.horizontalList.setAdapter(headerHolder.imageAdapter);

            return headerHolder;
        } else {
            // Any other view type is a feed row and is built by ActivityFeedAdapter.
            return super.onCreateViewHolder(parent, viewType);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is filled at creation and by the update methods, so binding does nothing for
        // it. Feed rows bind one index lower: adapter position 1 binds feed item 0.
        if (position == 0) {
            Logger.debug(getClass().getName(), "onBindViewHolder HeaderView");
            return;
        }
        super.onBindViewHolder(holder, position - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // resolveViewType receives the feed index. onCreateViewHolder routes on the value 9 alone,
        // so the feed's own view types must not use 9.
        if (position == 0) return 9;
        return super.resolveViewType(position - 1);
    }

    @Override
    public void onPositionSelected(int position) {
        // position is an index into the album strip adapter, not into this feed. The tapped Photo
        // is passed as a Serializable extra, and the event id is read through the weak reference,
        // so the Event must still be reachable.
        Intent i = new Intent(getActivity(), PhotoAlbumViewPagerActivity.class);
        i.putExtra("coming_from_photo_post_view", true);
        i.putExtra("image", (Serializable) headerHolder.imageAdapter.getItem(position));
        i.putExtra("event", (eventRef.get().getId()));
        getActivity().startActivity(i);
    }

    /**
     * Replaces the strip contents, then hides both the strip and its scroll button when the
     * adapter reports zero items and shows them otherwise.
     */
    public void updateAlbumImages(ArrayList<Photo> imageArrayList) {
        headerHolder.imageAdapter.setItems(imageArrayList);
        if (headerHolder.imageAdapter.getItemCount() == 0) {
            headerHolder.horizontalList.setVisibility(View.GONE);
            headerHolder.horizontalImageScrollerButton.setVisibility(View.GONE);
        } else {
            headerHolder.horizontalList.setVisibility(View.VISIBLE);
            headerHolder.horizontalImageScrollerButton.setVisibility(View.VISIBLE);
        }
    }

    public void updateEventDate() {
        // With no start time nothing changes here, including any running timer.
        if (getEvent().getStartsAt() != null) {
            long t = getEvent().getStartsAt().getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
            // The old timer is cancelled before a new one may start, so two timers never update
            // the same views.
            if (headerHolder.countdownTimer != null) headerHolder.countdownTimer.cancel();
            if (t <= 0) {
                headerHolder.invitationEventDate.setVisibility(View.VISIBLE);
                headerHolder.evenCountDown.setVisibility(View.INVISIBLE);
                headerHolder.eventPassed = true;
            } else {
                // Unlike onCreateViewHolder, this clears eventPassed when the start moves into the
                // future, so toggleCountdownView works again.
                headerHolder.eventPassed = false;
                headerHolder.evenCountDown.setVisibility(View.VISIBLE);
                headerHolder.invitationEventDate.setVisibility(View.INVISIBLE);
                startCountdown(t);
            }
            DateFormatSymbols dfs = new DateFormatSymbols();
            String[] months = dfs.getMonths();
            String month = months[getEvent().getStartsAt().get(Calendar.MONTH)];

            headerHolder.invitationEventDate.setText(getEvent().getStartsAt().get(Calendar.DATE) + " " + month + " " + getEvent().getStartsAt().get(Calendar.YEAR));
            // Same month shortening as in onCreateViewHolder: the popup keeps the full name and
            // the table cell gets the short one.
            switch (getEvent().getStartsAt().get(Calendar.MONTH)) {
                case Calendar.JANUARY:
                case Calendar.FEBRUARY:
                case Calendar.MARCH:
                case Calendar.APRIL:
                case Calendar.MAY:
                case Calendar.AUGUST:
                case Calendar.OCTOBER:
                case Calendar.NOVEMBER:
                case Calendar.DECEMBER:
                    month = month.substring(0, 3) + ".";
                    break;
                case Calendar.SEPTEMBER:
                    month = month.substring(0, 4) + ".";
                    break;
            }
            String date = getEvent().getStartsAt().get(Calendar.DATE) + " " + month + " " + getEvent().getStartsAt().get(Calendar.YEAR);
            headerHolder.tableDate.setText(date);
        }
    }

    public void showVenue() {
        // Dereferences the venue and its name without a null test; refreshVenue handles a missing
        // venue by clearing the text.
        headerHolder.tableVenue.setText(getEvent().getVenue().getName());
    }

    public void showDressCode() {
        // Maps stored codes to display text: semi_formal and beach_wear get spaces, other shows
        // the free text from getOtherDressCode, and any other value is shown as stored.
        // getDressCode must not be null, since equals is called on it.
        if (getEvent().getDressCode().equals("semi_formal")) {
            headerHolder.tableDressCode.setText("semi formal");
        } else if (getEvent().getDressCode().equals("beach_wear")) {
            headerHolder.tableDressCode.setText("beach wear");
        } else if (getEvent().getDressCode().equals("other")) {
            headerHolder.tableDressCode.setText(getEvent().getOtherDressCode());
        } else
            headerHolder.tableDressCode.setText(getEvent().getDressCode());
    }

    public void refreshVenue() {
        // Clears the text when the venue or its name is missing, so a removed venue does not stay
        // on screen.
        if (getEvent().getVenue() != null && getEvent().getVenue().getName() != null)
            headerHolder.tableVenue.setText(getEvent().getVenue().getName());
        else
            headerHolder.tableVenue.setText("");
    }

    public void cancelCountdown() {
        // Does nothing when no countdown has been started.
        if (headerHolder.countdownTimer != null)
            headerHolder.countdownTimer.cancel();
    }

    public void startCountdown(final long t) {
        // t is the remaining milliseconds computed by the caller, and 1000L is passed with it. The
        // started timer is kept in the holder so cancelCountdown, updateEventDate and
        // refreshEventDate can stop it.
        headerHolder.countdownTimer = new EventCountDownTimer(this, t, 1000L).start();
    }

    public void toggleCountdownView() {
        // Acts only while the event is upcoming; once eventPassed is set, the written date stays
        // shown.
        if (!headerHolder.eventPassed)
            if (headerHolder.evenCountDown.getVisibility() == View.VISIBLE) {
                headerHolder.evenCountDown.setVisibility(View.INVISIBLE);
                headerHolder.invitationEventDate.setVisibility(View.VISIBLE);
            } else {
                headerHolder.evenCountDown.setVisibility(View.VISIBLE);
                headerHolder.invitationEventDate.setVisibility(View.INVISIBLE);
            }
    }

    public void updateCountdown(long days, long hrs, long min, long sec) {
        // Days are shown unpadded; hours, minutes and seconds get a leading zero below 10, so 3,
        // 7, 5, 42 shows as 3, 07, 05, 42.
        headerHolder.daysCount.setText("" + days);
        String hours = "" + hrs;
        hours = hrs < 10 ? "0" + hours : hours;
        headerHolder.hoursCount.setText("" + hours);
        String minutes = "" + min;
        minutes = min < 10 ? "0" + minutes : minutes;
        headerHolder.minutesCount.setText("" + minutes);
        String seconds = "" + sec;
        seconds = sec < 10 ? "0" + seconds : seconds;
        headerHolder.secondsCount.setText("" + seconds);
    }

    public void loadCoverPhoto() {
        // A cover photo with a nonzero height is sized to the full screen width with its aspect
        // ratio kept. A 1080 px screen and a 1600x1200 image give 1080*1200/1600 = 810 px;
        // multiplying before dividing keeps integer rounding small.
        if (getEvent().getCoverPhoto() != null && getEvent().getCoverPhoto().getImage().getHeight() != 0) {
            ScreenUtils.setViewSize(headerHolder.imageViewWrapper, ScreenUtils.getScreenWidth(getActivity()), (ScreenUtils.getScreenWidth(getActivity()) * getEvent().getCoverPhoto().getImage().getHeight()) / getEvent().getCoverPhoto().getImage().getWidth());
            ScreenUtils.setViewSize(headerHolder.eventCoverPhoto, ScreenUtils.getScreenWidth(getActivity()), (ScreenUtils.getScreenWidth(getActivity()) * getEvent().getCoverPhoto().getImage().getHeight()) / getEvent().getCoverPhoto().getImage().getWidth());

            // Loading completion goes to EventCoverImageCallback, which is handed this adapter.
            Picasso.with(getActivity())
                    .load(getEvent().getCoverPhoto().getImage().getUrl())
                    .fit()
                    .into(headerHolder.eventCoverPhoto, new EventCoverImageCallback(this));

        } else {
            // Without a usable cover, a cream colour fills the view first. Known event types then
            // replace it with a bundled picture; unknown types keep the colour at the view's
            // current size.
            headerHolder.eventCoverPhoto.setImageResource(R.color.creamy);
            int drawableId = -1;
            // getEventType must not be null, since equals is called on it.
            if (getEvent().getEventType().equals("bachelor_party")) {
                drawableId = R.drawable.default_bachelor_party_pic;
                Logger.info("COVER PHOTO", "COVER PHOTO: bachelor_party");
            } else if (getEvent().getEventType().equals("bachelorette_party"))
                drawableId = R.drawable.default_bachelorette_party_pic;
            else if (getEvent().getEventType().equals("wedding"))
                drawableId = R.drawable.default_wedding_pic;
            else if (getEvent().getEventType().equals("ceremony"))
                drawableId = R.drawable.default_ceremony_pic;
            else if (getEvent().getEventType().equals("anniversary"))
                drawableId = R.drawable.default_anniversary_pic;
            else if (getEvent().getEventType().equals("engagement"))
                drawableId = R.drawable.default_engagement_pic;
            if (drawableId != -1) {
                Logger.info("COVER PHOTO", "COVER PHOTO: 1");
                // The bitmap is decoded only to read its pixel size for the same width-based
                // scaling; the view then shows the drawable resource itself.
                Bitmap myBitmap = BitmapFactory.decodeResource(getActivity().getResources(), drawableId);
                ScreenUtils.setViewSize(headerHolder.imageViewWrapper, ScreenUtils.getScreenWidth(getActivity()), (ScreenUtils.getScreenWidth(getActivity()) * myBitmap.getHeight()) / myBitmap.getWidth());
                ScreenUtils.setViewSize(headerHolder.eventCoverPhoto, ScreenUtils.getScreenWidth(getActivity()), (ScreenUtils.getScreenWidth(getActivity()) * myBitmap.getHeight()) / myBitmap.getWidth());

                headerHolder.eventCoverPhoto.setImageResource(drawableId);

            }
            // In this fallback path the progress bar is hidden here. The small camera shows only
            // for the event's creator or owner.
            headerHolder.eventCoverPhoto.setVisibility(View.VISIBLE);
            headerHolder.pB.setVisibility(View.GONE);
            if (getEvent().isCreatedByCurrentUser() || getEvent().isOwnedByCurrentUser())
                headerHolder.smallCameraCoverPhoto.setVisibility(View.VISIBLE);
            else
                headerHolder.smallCameraCoverPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a local image file right away, sized like loadCoverPhoto from the height and width the
     * caller passes, with a grey placeholder while Picasso loads it.
     */
    public void setCoverPhoto(File imageFile, int height, int width) {
        ScreenUtils.setViewSize((View) headerHolder.imageViewWrapper, ScreenUtils.getScreenWidth(getActivity()), (ScreenUtils.getScreenWidth(getActivity()) * height) / width);
        ScreenUtils.setViewSize((View) headerHolder.eventCoverPhoto, ScreenUtils.getScreenWidth(getActivity()), (ScreenUtils.getScreenWidth(getActivity()) * height) / width);
        Picasso.with(headerHolder.itemView.getContext())
                .load(imageFile)
                .placeholder(R.color.greyish)
                .fit()
                .into(headerHolder.eventCoverPhoto);
    }

    public void refreshEventDate() {
        // Same steps as updateEventDate; updateHeader calls this one. It cancels any running
        // timer, then either restarts the countdown or sets eventPassed.
        if (getEvent().getStartsAt() != null) {
            long t = getEvent().getStartsAt().getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
            if (headerHolder.countdownTimer != null) headerHolder.countdownTimer.cancel();
            if (t <= 0) {
                headerHolder.invitationEventDate.setVisibility(View.VISIBLE);
                headerHolder.evenCountDown.setVisibility(View.INVISIBLE);
                headerHolder.eventPassed = true;
            } else {
                headerHolder.eventPassed = false;
                headerHolder.evenCountDown.setVisibility(View.VISIBLE);
                headerHolder.invitationEventDate.setVisibility(View.INVISIBLE);
                startCountdown(t);
            }
            DateFormatSymbols dfs = new DateFormatSymbols();
            String[] months = dfs.getMonths();
            String month = months[getEvent().getStartsAt().get(Calendar.MONTH)];

            headerHolder.invitationEventDate.setText(getEvent().getStartsAt().get(Calendar.DATE) + " " + month + " " + getEvent().getStartsAt().get(Calendar.YEAR));
            switch (getEvent().getStartsAt().get(Calendar.MONTH)) {
                case Calendar.JANUARY:
                case Calendar.FEBRUARY:
                case Calendar.MARCH:
                case Calendar.APRIL:
                case Calendar.MAY:
                case Calendar.AUGUST:
                case Calendar.OCTOBER:
                case Calendar.NOVEMBER:
                case Calendar.DECEMBER:
                    month = month.substring(0, 3) + ".";
                    break;
                case Calendar.SEPTEMBER:
                    month = month.substring(0, 4) + ".";
                    break;
            }
            String date = getEvent().getStartsAt().get(Calendar.DATE) + " " + month + " " + getEvent().getStartsAt().get(Calendar.YEAR);
            headerHolder.tableDate.setText(date);
        }
    }

    public void updateHeader(boolean animate) {
        // With animate false, the gift list and guest cells become clickable; with true, their
        // clickability is left as it was.
        if (!animate) {
            headerHolder.tableGiftList.setClickable(true);
            headerHolder.tableGuests.setClickable(true);
        }

        headerHolder.tableGuests.setText("Guests");
        // Each changed flag (dress code, date, venue) swaps that cell's top icon for a red
        // variant. Otherwise the normal button icon is restored, so a cleared flag also resets the
        // icon.
        if (getEvent().isDressCodeChanged()) {
            Drawable myIcon = ContextCompat.getDrawable(getActivity(), R.drawable.dresscode_red);
            headerHolder.tableDressCode.setCompoundDrawablesWithIntrinsicBounds(null, myIcon, null, null);
        } else {
            Drawable myIcon = ContextCompat.getDrawable(getActivity(), R.drawable.create_event_dresscode_button);
            headerHolder.tableDressCode.setCompoundDrawablesWithIntrinsicBounds(null, myIcon, null, null);
        }

        if (getEvent().isDateChanged()) {
            Drawable myIcon = ContextCompat.getDrawable(getActivity(), R.drawable.calendar_red);
            headerHolder.tableDate.setCompoundDrawablesWithIntrinsicBounds(null, myIcon, null, null);
        } else {
            Drawable myIcon = ContextCompat.getDrawable(getActivity(), R.drawable.create_event_calendar_button);
            headerHolder.tableDate.setCompoundDrawablesWithIntrinsicBounds(null, myIcon, null, null);
        }
        refreshEventDate();
        if (getEvent().getVenue() != null && getEvent().getVenue().getName() != null)
            headerHolder.tableVenue.setText(getEvent().getVenue().getName());

        if (getEvent().isVenueChanged()) {
            Drawable myIcon = ContextCompat.getDrawable(getActivity(), R.drawable.venue_red);
            headerHolder.tableVenue.setCompoundDrawablesWithIntrinsicBounds(null, myIcon, null, null);
        } else {
            Drawable myIcon = ContextCompat.getDrawable(getActivity(), R.drawable.create_event_pin_button);
            headerHolder.tableVenue.setCompoundDrawablesWithIntrinsicBounds(null, myIcon, null, null);
        }

        // Same dress code mapping as showDressCode; getDressCode must not be null.
        if (getEvent().getDressCode().equals("semi_formal")) {
            headerHolder.tableDressCode.setText("semi formal");
        } else if (getEvent().getDressCode().equals("beach_wear")) {
            headerHolder.tableDressCode.setText("beach wear");
        } else if (getEvent().getDressCode().equals("other")) {
            headerHolder.tableDressCode.setText(getEvent().getOtherDressCode());
        } else
            headerHolder.tableDressCode.setText(getEvent().getDressCode());

        // Only the creator or owner gets a dress code click listener. Nothing here removes it, so
        // a later call for another user leaves an earlier listener attached.
        if (getEvent().isCreatedByCurrentUser() || getEvent().isOwnedByCurrentUser())
            headerHolder.tableDressCode.setOnClickListener(new DressCodeClickListener(this));

        AlphaAnimation alpha;
        // Disabled invitations dim the cell to half opacity and stop its clicks. Otherwise full
        // opacity is applied, which replaces the dimming set in onCreateViewHolder.
        if (getEvent().isInvitationsDisabled()) {
            alpha = new AlphaAnimation(0.5f, 0.5F);
            alpha.setDuration(0); // Make animation instant
            alpha.setFillAfter(true);
            headerHolder.tableInvitations.startAnimation(alpha);
            headerHolder.tableInvitations.setClickable(false);
        } else {
            alpha = new AlphaAnimation(1f, 1f);
            alpha.setDuration(0); // Make animation instant
            alpha.setFillAfter(true);
            headerHolder.tableInvitations.startAnimation(alpha);
            headerHolder.tableInvitations.setClickable(true);
        }

        // The invited count is written only when the guest list is not empty, so an empty list
        // leaves the previous number showing.
        if (getEvent().getGuests().size() != 0) {
            headerHolder.numberOfInvited.setText(String.valueOf(getEvent().getInvitedCount()));
        }

        // Guests always see the unseen-images badge. Creators and owners see it only when there
        // are no join requests; otherwise the join request count replaces it. For example, an
        // owner with 2 requests and 5 unseen images sees 2 on the join badge and no album badge.
        if (!getEvent().isCreatedByCurrentUser() && !getEvent().isOwnedByCurrentUser()) {
            headerHolder.albumNotificationWrapper.setVisibility(View.VISIBLE);
            if (getEvent().getUnseenImagesCount() == 0) {
                headerHolder.albumNotificationV.setVisibility(View.INVISIBLE);
            } else {
                headerHolder.albumNotificationV.setVisibility(View.VISIBLE);
                headerHolder.albumNotificationV.setText(String.valueOf(getEvent().getUnseenImagesCount()));
            }
            headerHolder.numberOfJoinRequestsWrapper.setVisibility(View.INVISIBLE);
        } else if (getEvent().joinRequestsCount == 0) {
            headerHolder.numberOfJoinRequestsWrapper.setVisibility(View.INVISIBLE);
            headerHolder.albumNotificationWrapper.setVisibility(View.VISIBLE);
            if (getEvent().getUnseenImagesCount() == 0) {
                headerHolder.albumNotificationV.setVisibility(View.INVISIBLE);
            } else {
                headerHolder.albumNotificationV.setVisibility(View.VISIBLE);
                headerHolder.albumNotificationV.setText(String.valueOf(getEvent().getUnseenImagesCount()));
            }

        } else {
            headerHolder.albumNotificationWrapper.setVisibility(View.INVISIBLE);
            headerHolder.numberOfJoinRequestsWrapper.setVisibility(View.VISIBLE);
            headerHolder.numberOfJoinRequestsTV.setText(String.valueOf(getEvent().joinRequestsCount));
        }
        headerHolder.invitationCodeTV.setText("Invitation Code: " + getEvent().getInvitationCode());
    }

    /**
     * A read-only page offers no way to change the cover photo.
     */
    public void setReadOnly(boolean readOnly) {
        // Passing false does not show the camera again; whatever loadCoverPhoto set stays.
        if (readOnly) headerHolder.smallCameraCoverPhoto.setVisibility(View.GONE);
    }

    public void updateNotificationBadge() {
        // Zero hides the count while keeping its space (INVISIBLE); any other number, for example
        // 4, is shown as its text.
        if (getEvent().getUnseenImagesCount() == 0) {
            headerHolder.albumNotificationV.setVisibility(View.INVISIBLE);
        } else {
            headerHolder.albumNotificationV.setVisibility(View.VISIBLE);
            headerHolder.albumNotificationV.setText(String.valueOf(getEvent().getUnseenImagesCount()));
        }
    }

    /**
     * Removes an activity item given its index in the list
     *
     * @param index The index of the item
     */
    @Override
    public void removeItem(int index) {
        // index is a feed index, so removing feed item 0 notifies adapter position 1 and the
        // header at 0 stays in place.
        getItems().remove(index);
        // adapter positions are shifted by one for the header
        notifyItemRemoved(index + 1);
    }
}
