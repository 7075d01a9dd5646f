package com.dalderel.shebang.utils;

import android.app.Activity;
import android.app.Dialog;

/**
 * Controls, from anywhere in the app, the progress indicator that is open at the moment: the
 * "Processing Image" dialog an ImagePickerHelper shows while a picture is worked on. Every call
 * does nothing while none is open.
 */
public final class ProgressHelper {

    /**
     * The open indicator, set and cleared by ImagePickerHelper.
     */
    static Dialog current;

    private ProgressHelper() {
    }

    /**
     * The indicator may appear again only while its screen is open.
     */
    private static boolean canShow() {
        Activity owner = current.getOwnerActivity();
        return owner == null || !(owner.isFinishing() || owner.isDestroyed());
    }

    /**
     * Closes the indicator.
     */
    public static void dismiss() {
        if (current != null) {
            if (current.isShowing()) {
                current.dismiss();
            }
            current = null;
        }
    }

    /**
     * Same as dismiss.
     */
    public static void hide() {
        dismiss();
    }

    /**
     * Takes the indicator off the screen while it shows, and brings it back while it is hidden.
     */
    public static void toggle() {
        if (current == null) {
            return;
        }
        if (current.isShowing()) {
            current.hide();
        } else if (canShow()) {
            current.show();
        }
    }

    /**
     * Brings the indicator back on the screen if it was hidden.
     */
    public static void update() {
        if (current != null && !current.isShowing() && canShow()) {
            current.show();
        }
    }
}
