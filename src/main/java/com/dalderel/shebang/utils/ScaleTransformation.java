package com.dalderel.shebang.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales a loaded picture down by the factor of an ImageQuality, keeping its proportions.
 * DEFAULT leaves it as it is.
 */
public class ScaleTransformation implements Transformation {

    final ImageQuality quality;

    public ScaleTransformation(ImageQuality quality) {
        this.quality = quality;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (quality.scale >= 1.0f) {
            return source;
        }
        int width = Math.max(1, Math.round(source.getWidth() * quality.scale));
        int height = Math.max(1, Math.round(source.getHeight() * quality.scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        if (scaled != source) {
            source.recycle();
        }
        Logger.debug("ScaleTransformation", quality + ": " + width + "x" + height);
        return scaled;
    }

    @Override
    public String key() {
        return "scale-" + quality.name();
    }
}
