package com.dalderel.shebang.utils;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

/**
 * Builders of the app's dialogs, with their texts and items set. Callers add the callbacks: the
 * positive button (onPositive) and negative button (onNegative) of the question dialogs, the item
 * callback (itemsCallback) of the list dialogs; the item order below is the order the callbacks
 * switch on.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    private static MaterialDialog.Builder builder(Context context, String title) {
        return new MaterialDialog.Builder(context).theme(Theme.LIGHT).title(title);
    }

    /**
     * Asks before the new event is published; the positive button publishes.
     */
    public static MaterialDialog.Builder buildPublishDialog(Context context) {
        return builder(context, "Publish Event")
                .content("Publish the event and get its invitation code?")
                .positiveText("Publish")
                .negativeText("Cancel");
    }

    /**
     * After the event is created: positive sends the SMS invitations to the mobile guests,
     * negative skips them.
     */
    public static MaterialDialog.Builder buildConfirmDialog(Context context) {
        return builder(context, "Invite by SMS")
                .content("Send the invitation by SMS to your mobile guests?")
                .positiveText("Send SMS")
                .negativeText("Skip");
    }

    /**
     * After the SMS step: positive sends the e-mail invitations, negative skips them.
     */
    public static MaterialDialog.Builder buildRetryDialog(Context context) {
        return builder(context, "Invite by E-mail")
                .content("Send the invitation by e-mail to your e-mail guests?")
                .positiveText("Send E-mail")
                .negativeText("Skip");
    }

    /**
     * Items: 0 saves the photo, 1 tags friends in it.
     */
    public static MaterialDialog.Builder createConfirmDialog(Context context) {
        return builder(context, "Photo").items("Save Photo", "Tag Friends");
    }

    /**
     * Items: 0 creates an event, 1 joins one with an invitation code.
     */
    public static MaterialDialog.Builder createEventDialog(Context context) {
        return builder(context, "Event").items("Create Event", "Join Event");
    }

    /**
     * The ways to invite friends to the app.
     */
    public static MaterialDialog.Builder createInviteDialog(Context context) {
        return builder(context, "Invite Friends").items("Invite via WhatsApp");
    }

    /**
     * Items: 0 the camera, 1 the gallery, 2 the Facebook albums.
     */
    public static MaterialDialog.Builder createPhotoChooser(Context context) {
        return builder(context, "Add Photo").items("Take Photo", "From Gallery", "From Facebook");
    }

    /**
     * The size a photo is uploaded at. Items: 0 as it is, 1 half, 2 a quarter.
     */
    public static MaterialDialog.Builder createCaptionDialog(Context context) {
        return builder(context, "Image Quality").items("Original", "Medium (50%)", "Small (25%)");
    }

    /**
     * Asks before checking in at the event; the positive button checks in.
     */
    public static MaterialDialog.Builder createCheckInDialog(Context context) {
        return builder(context, "Check In")
                .content("Check in at this event?")
                .positiveText("Check In")
                .negativeText("Cancel");
    }

    /**
     * A spinning progress with this title; the screen dismisses it when the work ends.
     */
    public static MaterialDialog.Builder createProgress(Context context, String title) {
        return builder(context, title).progress(true, 0);
    }

    /**
     * Same as createProgress, with the message as content.
     */
    public static MaterialDialog.Builder progressDialog(Context context, String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.theme(Theme.LIGHT).content(message).progress(true, 0);
        return builder;
    }

    /**
     * Asks to turn location on: the positive button opens the location settings, the negative one
     * gives up. It can't be closed otherwise.
     */
    public static MaterialDialog.Builder locationSettingsDialog(Context context, final LocationCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.theme(Theme.LIGHT)
                .title("Location Off")
                .content("Turn on location to find the places around you.")
                .positiveText("Settings")
                .negativeText("Cancel")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        callback.openLocationSettings();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        callback.onDismissed();
                    }
                })
                .cancelable(false);
        return builder;
    }
}
