/*
 * Picasso callback for loading the event cover photo into the adapter's header holder. On success
 * it shows the small camera icon only when the current user owns or created the event. On error it
 * falls back to a stock picture chosen by event type, and sizes both the wrapper and the image to
 * the screen width at that picture's aspect ratio.
 */
package com.dalderel.shebang.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.dalderel.shebang.R;
import com.dalderel.shebang.utils.ScreenUtils;
import com.squareup.picasso.Callback;

/**
 * Drives the header cover photo; both onSuccess() and onError() end with the photo visible and the progress bar
 * gone.
 */
class EventCoverImageCallback implements Callback {
    final EventFeedAdapter adapter;

    EventCoverImageCallback(EventFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {
        // Either condition is enough, so an owner who is not the creator still gets the camera.
        if (adapter.getEvent().isOwnedByCurrentUser() || adapter.getEvent().isCreatedByCurrentUser())
            adapter.headerHolder.smallCameraCoverPhoto.setVisibility(View.VISIBLE);
        else
            adapter.headerHolder.smallCameraCoverPhoto.setVisibility(View.GONE);

        adapter.headerHolder.eventCoverPhoto.setVisibility(View.VISIBLE);
        adapter.headerHolder.pB.setVisibility(View.GONE);

    }

    @Override
    public void onError() {
        // The creamy colour stays as the cover when the event type matches none of the six stock
        // pictures.
        adapter.headerHolder.eventCoverPhoto.setImageResource(R.color.creamy);

        // -1 means no stock picture was found, which skips the resizing below.
        int placeHolder = -1;

        if (adapter.getEvent().getEventType().equals("bachelor_party"))
            placeHolder = R.drawable.default_bachelor_party_pic;
        else if (adapter.getEvent().getEventType().equals("bachelorette_party"))
            placeHolder = R.drawable.default_bachelorette_party_pic;
        else if (adapter.getEvent().getEventType().equals("wedding"))
            placeHolder = R.drawable.default_wedding_pic;
        else if (adapter.getEvent().getEventType().equals("ceremony"))
            placeHolder = R.drawable.default_ceremony_pic;
        else if (adapter.getEvent().getEventType().equals("anniversary"))
            placeHolder = R.drawable.default_anniversary_pic;
        else if (adapter.getEvent().getEventType().equals("engagement"))
            placeHolder = R.drawable.default_engagement_pic;

        if (placeHolder != -1) {
            Bitmap bmp = BitmapFactory.decodeResource(adapter.getActivity().getResources(), placeHolder);

            // The height keeps the picture's aspect ratio: on a 1080-pixel-wide screen an 800 by
            // 600 picture gives 1080 * 600 / 800 = 810. Multiplying before dividing keeps the
            // integer result from rounding down to a ratio of 0.
            ScreenUtils.setViewSize(adapter.headerHolder.imageViewWrapper, ScreenUtils.getScreenWidth(adapter.getActivity()), ScreenUtils.getScreenWidth(adapter.getActivity())
                    * bmp.getHeight() / bmp.getWidth());
            ScreenUtils.setViewSize(adapter.headerHolder.eventCoverPhoto, ScreenUtils.getScreenWidth(adapter.getActivity()), ScreenUtils.getScreenWidth(adapter.getActivity()) * bmp.getHeight() / bmp.getWidth());
            adapter.headerHolder.eventCoverPhoto.setImageResource(placeHolder);
        }

        adapter.headerHolder.eventCoverPhoto.setVisibility(View.VISIBLE);
        adapter.headerHolder.pB.setVisibility(View.GONE);
    }
}
