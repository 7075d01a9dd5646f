/*
 * Turns taps on feed rows into actions. Each callback takes an adapter position, fetches that
 * FeedItem from the activity's adapter, and then starts a task, opens a screen or profile, or
 * shows a dialog whose listener calls back into the activity. Positions must still be valid for
 * the adapter when the tap is handled.
 */
package com.dalderel.shebang.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.dalderel.shebang.adapter.CombinedAdapterCallbacks;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.FeedItem;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.Logger;

class FeedItemClickListener implements CombinedAdapterCallbacks {
    final FeedActivity activity;

    FeedItemClickListener(FeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLikesClicked(TextView textView, int position) {
        new LikePhotoTask(this.activity, this.activity.getContext(), activity.adapter.getItem(position), textView).execute(new Void[0]);
    }

    @Override
    public void onPhotoClicked(int position) {
        FeedItem item = activity.adapter.getItem(position);
        // The extras carry a flag marking entry from a feed post, the photo object itself, and
        // only the event's id rather than the whole event.
        Intent intent = new Intent(activity.getContext(), PhotoAlbumViewPagerActivity.class);
        intent.putExtra("coming_from_photo_post_view", true);
        intent.putExtra("image", item.getPhoto());
        intent.putExtra("event", item.getEvent().getId());
        activity.startActivity(intent);
    }

    @Override
    public void onReportDeleteClicked(int position) {
        FeedItem item = activity.adapter.getItem(position);
        // Items without a photo get no dialog. The dialog always has exactly one option, so index
        // 0 is the only possible choice; PhotoOptionsDialogListener checks ownership again when
        // that option is clicked.
        if (item.getPhoto() != null) {
            String[] option;
            if (item.getPhoto().isOwnedByCurrentUser()) {
                option = new String[]{"Delete Photo"};
            } else {
                option = new String[]{"Report Photo"};
            }
            AlertDialog.Builder photoOptionsDialog = new AlertDialog.Builder(activity.getContext());
            photoOptionsDialog.setItems(option, new PhotoOptionsDialogListener(this, item, position));
            photoOptionsDialog.show();
        }
    }

    @Override
    public void onSharingClicked(int position) {
        FeedItem item = activity.adapter.getItem(position);
        AlertDialog.Builder shareDialog = new AlertDialog.Builder(activity.getContext());
        SharePhotoDialogListener dialogClickListener = new SharePhotoDialogListener(this, item);
        // One listener serves both buttons and acts only on the positive one, so "No" just closes
        // the dialog.
        shareDialog.setMessage(
                "Are you sure you want to share this photo on Facebook?").setPositiveButton("Yes",
                dialogClickListener).setNegativeButton("No", dialogClickListener);
        shareDialog.create().show();
        Logger.log("FACEBOOK SHARE BUTTON", "DIALOG OPENED");
    }

    @Override
    public void onPrimaryAction(int position) {
        FeedItem item = activity.adapter.getItem(position);
        // The primary, secondary and tertiary actions open the actors at index 0, 1 and 2. Each
        // therefore needs the actors list to be longer than its index; for example, the tertiary
        // action needs at least three actors.
        User.openProfile(activity.getContext(), (User) item.getActors().get(0));
    }

    @Override
    public void onSecondaryAction(int position) {
        FeedItem item = activity.adapter.getItem(position);
        User.openProfile(activity.getContext(), (User) item.getActors().get(1));
    }

    @Override
    public void onTertiaryAction(int position) {
        FeedItem item = activity.adapter.getItem(position);
        User.openProfile(activity.getContext(), (User) item.getActors().get(2));
    }

    @Override
    public void onDetailChanged(int position) {
        FeedItem item = activity.adapter.getItem(position);
        // When the event has no venue, the tap does nothing.
        if (item.getEvent().getVenue() != null) {
            Intent intent = new Intent(activity.getContext(), VenueDisplayActivity.class);
            intent.putExtra("venue", item.getEvent().getVenue());
            activity.startActivity(intent);
        }
    }

    @Override
    public void onMinChanged(int position) {
        FeedItem item = activity.adapter.getItem(position);
        // Event, comment, going, check-in and guest types open the single actor when one is set,
        // otherwise the first entry of the actors list. Both image types open the photo's owner.
        // Any other type does nothing.
        switch (item.getType()) {
            case PUBLIC_EVENT_UPDATED:
            case PRIVATE_EVENT_UPDATED:
            case COMMENT_ADDED:
            case USER_GOING:
            case USER_CHECK_IN:
            case SPECIAL_GUEST_ADDED:
            case PUBlIC_EVENT_ADDED:
            case PRIVATE_EVENT_ADDED:
                if (item.getActor() != null) {
                    User.openProfile(activity.getContext(), item.getActor());
                    return;
                } else {
                    User.openProfile(activity.getContext(), (User) item.getActors().get(0));
                    return;
                }
            case IMAGE_ADDED:
                User.openProfile(activity.getContext(), item.getPhoto().getOwner());
                return;
            case IMAGE_TAGGED:
                User.openProfile(activity.getContext(), item.getPhoto().getOwner());
                return;
            default:
        }
    }

    @Override
    public void onMaxChanged(int position) {
        FeedItem item = activity.adapter.getItem(position);
        Event.openEventScreen(activity.getContext(), item.getEvent());
    }
}
