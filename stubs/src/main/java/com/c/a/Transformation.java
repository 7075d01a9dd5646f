// Stand-in for Picasso's Transformation (the code never names it; the name is chosen here): a
// change made to a loaded picture before it is shown.
package com.c.a;

import android.graphics.Bitmap;

public interface Transformation {
    /**
     * Returns the changed picture (the source itself, or a new bitmap after recycling the source).
     */
    Bitmap transform(Bitmap source);

    /**
     * Names the change, for the memory cache.
     */
    String key();
}
