// Stand-in for NineOldAndroids' ViewHelper (shortened name com.b.c.a_2): sets the view's own
// properties.
package com.b.c;

import android.view.View;

public final class a_2 {
    private a_2() {
    }

    /**
     * Sets the view's alpha.
     */
    public static void a(View view, float alpha) {
        view.setAlpha(alpha);
    }

    /**
     * Sets the view's horizontal translation.
     */
    public static void b(View view, float translationX) {
        view.setTranslationX(translationX);
    }
}
