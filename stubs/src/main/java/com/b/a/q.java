// Stand-in for NineOldAndroids' ValueAnimator (shortened name com.b.a.q): hands on to
// android.animation.ValueAnimator.
package com.b.a;

import android.animation.ValueAnimator;

/**
 * Animates an int between two values.
 */
public class q extends a_2 {
    private final ValueAnimator valueAnimator;

    private q(ValueAnimator valueAnimator) {
        this.valueAnimator = valueAnimator;
    }

    /**
     * An animator going from the first value to the second.
     */
    public static q a(int from, int to) {
        return new q(ValueAnimator.ofInt(from, to));
    }

    public q a(long duration) {
        valueAnimator.setDuration(duration);
        return this;
    }

    public void a() {
        valueAnimator.start();
    }

    public Object f() {
        return valueAnimator.getAnimatedValue();
    }

    public void a(final x listener) {
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.a(q.this);
            }
        });
    }

    public void a(final b_2 listener) {
        valueAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                listener.a(q.this);
            }
        });
    }
}
