// Stand-in for Picasso's Callback (shortened name com.c.a.m): told how loading into an ImageView
// ended.
package com.c.a;

public interface m {
    /**
     * The picture is shown.
     */
    void a();

    /**
     * The picture could not be loaded.
     */
    void b();
}
