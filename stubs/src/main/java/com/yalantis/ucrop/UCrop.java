// Stand-in for uCrop's UCrop: starts the stand-in crop screen (UCropActivity) and reads its result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "ucrop_input_uri";
    static final String EXTRA_OUTPUT_URI = "ucrop_output_uri";
    static final String EXTRA_ASPECT_RATIO_X = "ucrop_aspect_ratio_x";
    static final String EXTRA_ASPECT_RATIO_Y = "ucrop_aspect_ratio_y";
    static final String EXTRA_ERROR = "ucrop_error";

    private final Intent cropIntent = new Intent();

    protected UCrop(Uri source, Uri destination) {
        cropIntent.putExtra(EXTRA_INPUT_URI, source);
        cropIntent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    /**
     * A crop of the picture at source, written to destination (which may be the same file).
     */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /**
     * The crop keeps width to height as x to y.
     */
    public UCrop withAspectRatio(float x, float y) {
        cropIntent.putExtra(EXTRA_ASPECT_RATIO_X, x);
        cropIntent.putExtra(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /**
     * Opens the crop screen; its result comes back to the activity under {@link #REQUEST_CROP}.
     */
    public void start(Activity activity) {
        cropIntent.setClass(activity, UCropActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /**
     * The Uri the cropped picture was written to.
     */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /**
     * Why the crop failed, when the result is {@link #RESULT_ERROR}.
     */
    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
