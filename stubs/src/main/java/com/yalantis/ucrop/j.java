// Stand-in for uCrop's UCrop under its shortened name com.yalantis.ucrop.j: the same crop request
// as UCrop, with the members named as the code calls them.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class j extends UCrop {
    private j(Uri source, Uri destination) {
        super(source, destination);
    }

    /**
     * Same as {@link UCrop#of}.
     */
    public static j a(Uri source, Uri destination) {
        return new j(source, destination);
    }

    /**
     * Same as {@link UCrop#withAspectRatio}.
     */
    public j a(float x, float y) {
        withAspectRatio(x, y);
        return this;
    }

    /**
     * Same as {@link UCrop#start}.
     */
    public void a(Activity activity) {
        start(activity);
    }

    /**
     * Same as {@link UCrop#getOutput}.
     */
    public static Uri a(Intent result) {
        return getOutput(result);
    }

    /**
     * Same as {@link UCrop#getError}.
     */
    public static Throwable b(Intent result) {
        return getError(result);
    }
}
