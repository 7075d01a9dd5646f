package com.dalderel.shebang.utils;

import android.app.Activity;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * Sizes views in proportion to the screen width, or to another view, so the layouts look the same
 * on every screen.
 */
public final class ScreenUtils {

    /**
     * A list icon is this share of the screen width, e.g. 1080 px gives 162 px.
     */
    private static final double ICON_RATIO = 0.15;

    /**
     * Width over height of the speech-bubble background of the dialogs.
     */
    private static final double BUBBLE_RATIO = 1.8602484472;

    private ScreenUtils() {
    }

    /**
     * The width of the activity's screen in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Gives the view the width and height in pixels. The other size settings of its layout
     * params stay.
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Same as setViewSize.
     */
    public static void setSize(ImageView view, int width, int height) {
        setViewSize(view, width, height);
    }

    /**
     * Same as setViewSize.
     */
    public static void resize(ImageView view, int width, int height) {
        setViewSize(view, width, height);
    }

    /**
     * Same as setViewSize, for the speech-bubble background of a dialog.
     */
    public static void setBubbleSize(View view, int width, int height) {
        setViewSize(view, width, height);
    }

    /**
     * Makes the speech bubble the given width, with the height that keeps its proportions.
     */
    public static void scaleBubble(View view, Activity activity, int width) {
        setViewSize(view, width, (int) (width / BUBBLE_RATIO));
    }

    /**
     * Sets only the width, in pixels.
     */
    public static void setViewWidth(View view, Activity activity, int width) {
        setViewSize(view, width, view.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : view.getLayoutParams().height);
    }

    /**
     * Sets only the height, in pixels.
     */
    public static void setViewHeight(View view, Activity activity, int height) {
        setViewSize(view, view.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : view.getLayoutParams().width, height);
    }

    /**
     * Makes a list icon a square of a fixed share of the screen width.
     */
    public static void scaleView(View view, Activity activity) {
        int side = (int) (getScreenWidth(activity) * ICON_RATIO);
        setViewSize(view, side, side);
    }

    /**
     * Same as scaleView.
     */
    public static void scaleToScreen(View view, Activity activity) {
        scaleView(view, activity);
    }

    /**
     * Clips the image to a circle from now on, whatever picture it shows later.
     */
    public static void setRounded(ImageView view, Activity activity) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setOval(0, 0, v.getWidth(), v.getHeight());
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * Places the picture inside the opening of a frame image beside it in the same parent, with
     * the picture anchored at the parent's top left. The ratios are shares of the frame's laid-out
     * size: width, height, then the opening's left and top edges. Called once the frame has been
     * laid out.
     */
    public static void positionInFrame(ImageView image, ImageView frame, double widthRatio, double heightRatio,
                                       double leftRatio, double topRatio, Activity activity) {
        int frameWidth = frame.getWidth();
        int frameHeight = frame.getHeight();
        setViewSize(image, (int) (frameWidth * widthRatio), (int) (frameHeight * heightRatio));
        int left = frame.getLeft() + (int) (frameWidth * leftRatio);
        int top = frame.getTop() + (int) (frameHeight * topRatio);
        if (image.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
            params.setMargins(left, top, 0, 0);
            image.setLayoutParams(params);
        } else {
            image.setX(left);
            image.setY(top);
        }
    }

    /**
     * Same as positionInFrame.
     */
    public static void applyRatios(ImageView image, ImageView frame, double widthRatio, double heightRatio,
                                   double leftRatio, double topRatio, Activity activity) {
        positionInFrame(image, frame, widthRatio, heightRatio, leftRatio, topRatio, activity);
    }
}
