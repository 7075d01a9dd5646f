// Stand-in for NineOldAndroids' Animator.AnimatorListener (shortened name com.b.a.b_2).
package com.b.a;

/**
 * Told when an animation ends.
 */
public interface b_2 {
    /**
     * The animation has ended.
     */
    void a(a_2 animation);
}
