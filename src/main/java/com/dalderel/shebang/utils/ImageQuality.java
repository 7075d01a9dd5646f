package com.dalderel.shebang.utils;

/**
 * How far a picture is scaled down before it is compressed and uploaded. It travels between
 * screens and the image service as its ordinal, so the order of the constants must stay.
 */
public enum ImageQuality {
    /**
     * The picture keeps its own size.
     */
    DEFAULT(1.0f),
    /**
     * Half the width and half the height.
     */
    FIFTY_PERCENT(0.5f),
    /**
     * A quarter of the width and a quarter of the height.
     */
    TWENTY_FIVE_PERCENT(0.25f);

    /**
     * The factor applied to both sides.
     */
    final float scale;

    ImageQuality(float scale) {
        this.scale = scale;
    }
}
