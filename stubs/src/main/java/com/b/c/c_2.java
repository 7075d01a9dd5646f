// Stand-in for NineOldAndroids' ViewPropertyAnimator (shortened name com.b.c.c_2): hands on to
// android.view.ViewPropertyAnimator.
package com.b.c;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.b.a.b_2;

/**
 * Animates a view's translation and alpha.
 */
public class c_2 extends com.b.a.a_2 {
    private final ViewPropertyAnimator viewAnimator;

    private c_2(ViewPropertyAnimator viewAnimator) {
        this.viewAnimator = viewAnimator;
    }

    public static c_2 a(View view) {
        return new c_2(view.animate());
    }

    /**
     * Animates to this horizontal translation.
     */
    public c_2 a(float translationX) {
        viewAnimator.translationX(translationX);
        return this;
    }

    /**
     * Animates to this alpha.
     */
    public c_2 b(float alpha) {
        viewAnimator.alpha(alpha);
        return this;
    }

    public c_2 a(long duration) {
        viewAnimator.setDuration(duration);
        return this;
    }

    /**
     * Sets the end listener of the view's animations; null removes it.
     */
    public void a(final b_2 listener) {
        viewAnimator.setListener(listener == null ? null : new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                listener.a(c_2.this);
            }
        });
    }
}
