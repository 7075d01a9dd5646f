// Stand-in for NineOldAndroids' ValueAnimator.AnimatorUpdateListener (shortened name com.b.a.x).
package com.b.a;

/**
 * Told on every frame of a value animation.
 */
public interface x {
    void a(q animation);
}
