/*
 * Holds one image request and, when run, has Picasso load the URI, scale it with
 * ScaleTransformation for the requested quality and deliver the bitmap to the target.
 * ImageProcessingService posts it to a main-looper Handler and passes itself as both target and
 * context.
 */
package com.dalderel.shebang.service;

import android.content.Context;
import android.net.Uri;

import com.dalderel.shebang.utils.ImageQuality;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.ScaleTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ImageLoadTask implements Runnable {

    Context context;
    public Uri uri;
    ImageQuality quality;
    Target target;

    public ImageLoadTask(Uri uri, ImageQuality quality, Target target, Context context) {
        this.uri = uri;
        this.quality = quality;
        this.target = target;
        this.context = context;
    }

    @Override
    public void run() {
        Logger.log("onHandleIntent", "5");
        // Load the image, scale it for the requested quality and hand it to the target.
        Picasso.with(context)
                .load(uri)
                .transform(new ScaleTransformation(quality))
                .into(target);
    }

}
