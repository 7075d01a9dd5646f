// Stand-in for Picasso's Target (shortened name com.c.a.bi): receives a loaded picture instead of
// an ImageView.
package com.c.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface bi {
    /**
     * The picture is loaded.
     */
    void a(Bitmap bitmap, aq from);

    /**
     * The picture could not be loaded; errorDrawable is the error image, or null.
     */
    void a(Drawable errorDrawable);

    /**
     * Loading starts; placeHolderDrawable is the placeholder, or null.
     */
    void b(Drawable placeHolderDrawable);
}
