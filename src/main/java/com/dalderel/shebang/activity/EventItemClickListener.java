/*
 * Turns taps on event feed rows into actions on EventActivity: liking, opening a photo, deleting
 * or reporting it, sharing it to Facebook, and opening user profiles or a venue. Every callback
 * subtracts one from the list position to get the adapter index. Delete, report and share go
 * through dialogs whose listeners keep a reference back to this object to reach the activity.
 */
package com.dalderel.shebang.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.dalderel.shebang.adapter.CombinedAdapterCallbacks;
import com.dalderel.shebang.model.FeedItem;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.Logger;

class EventItemClickListener implements CombinedAdapterCallbacks {

    final EventActivity activity;

    EventItemClickListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLikesClicked(TextView view, int position) {
        // The list position is one ahead of the adapter index, so position 3 reads item 2.
        FeedItem item = activity.adapter.getItem(position - 1);
        new ImageLikeTask(activity, activity.getContext(), item, view).execute(new Void[0]);
    }


    @Override
    public void onPhotoClicked(int position) {
        final FeedItem photo = activity.adapter.getItem(position - 1);
        Intent i = new Intent(activity.getContext(), PhotoAlbumViewPagerActivity.class);
        // The viewer receives a flag marking where it was opened from, the photo itself and the id
        // of its event.
        i.putExtra("coming_from_photo_post_view", true);
        i.putExtra("image", photo.getPhoto());
        i.putExtra("event", photo.getEvent().getId());
        activity.startActivity(i);
    }

    @Override
    public void onReportDeleteClicked(int position) {
        // The index is kept so a later choice in the dialog deletes the row that was tapped.
        int itemIndex = position - 1;
        final FeedItem photo = activity.adapter.getItem(position - 1);

        // Rows without a photo open no dialog.
        if (photo.getPhoto() != null) {
            // The dialog holds exactly one option at index 0, which PhotoOptionsClickListener
            // checks.
            String[] options = photo.getPhoto().isOwnedByCurrentUser() ? new String[]{"Delete Photo"}
                    : new String[]{"Report Photo"};

            AlertDialog.Builder alert = new AlertDialog.Builder(
                    activity.getContext());
            alert.setItems(options, new PhotoOptionsClickListener(this, photo, itemIndex));
            alert.show();
        }
    }

    @Override
    public void onSharingClicked(int position) {
        FeedItem photo = activity.adapter.getItem(position - 1);
        // Both buttons share one listener, which acts only on the positive button.
        FacebookShareClickListener dialogClickListener = new FacebookShareClickListener(this, photo);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.getContext());
        builder.setMessage("Are you sure you want to share this photo on Facebook?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener);
        AlertDialog alert = builder.create();
        alert.show();
        Logger.log("FACEBOOK SHARE BUTTON", "DIALOG OPENED");
    }

    @Override
    public void onPrimaryAction(int position) {
        FeedItem item = activity.adapter.getItem(position - 1);
        // Opens the first actor's profile.
        User.openProfile(activity.getContext(), (User) item.getActors().get(0));
    }

    @Override
    public void onSecondaryAction(int position) {
        FeedItem item = activity.adapter.getItem(position - 1);
        // Opens the second actor's profile, so the row needs at least two actors.
        User.openProfile(activity.getContext(), (User) item.getActors().get(1));
    }

    @Override
    public void onTertiaryAction(int position) {
        FeedItem item = activity.adapter.getItem(position - 1);
        // Opens the third actor's profile, so the row needs at least three actors.
        User.openProfile(activity.getContext(), (User) item.getActors().get(2));
    }

    @Override
    public void onDetailChanged(int position) {
        FeedItem item = activity.adapter.getItem(position - 1);
        FeedItem activityItem = item;
        // Without a venue the tap does nothing.
        if (activityItem.getEvent().getVenue() != null) {
            Intent i = new Intent(activity.getContext(), VenueDisplayActivity.class);
            i.putExtra("venue",
                    activityItem.getEvent().getVenue());
            activity.startActivity(i);
        }
    }

    @Override
    public void onMinChanged(int position) {
        FeedItem feedItem = activity.adapter.getItem(position -1);
        // All event, comment, going, check-in and guest cases fall through to one branch.
        switch (feedItem.getType()) {

            case PUBLIC_EVENT_UPDATED:
                // Start User Profile Activity
            case PRIVATE_EVENT_UPDATED:

            case COMMENT_ADDED:

            case USER_GOING:

            case USER_CHECK_IN:

            case SPECIAL_GUEST_ADDED:

            case PUBlIC_EVENT_ADDED:

            case PRIVATE_EVENT_ADDED:
                // A single actor is preferred, with the first entry of the actors list as the
                // fallback.
                if (feedItem.getActor() != null) {
                    User.openProfile(activity.getContext(), feedItem.getActor());
                } else {
                    User.openProfile(activity.getContext(), (User) feedItem.getActors().get(0));
                }
                break;
            // Image rows open the photo owner's profile rather than an actor's.
            case IMAGE_ADDED:
                User.openProfile(activity.getContext(), feedItem.getPhoto().getOwner());
                break;

            case IMAGE_TAGGED:
                User.openProfile(activity.getContext(), feedItem.getPhoto().getOwner());
                break;

            default:
                // Do nothing
                break;
        }

    }

    @Override
    public void onMaxChanged(int position) {

    }
}
