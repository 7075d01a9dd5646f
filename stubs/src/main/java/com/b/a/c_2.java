// Stand-in for NineOldAndroids' AnimatorListenerAdapter (shortened name com.b.a.c_2).
package com.b.a;

/**
 * Listener with an empty end callback, for subclasses to override.
 */
public abstract class c_2 implements b_2 {
    @Override
    public void a(a_2 animation) {
    }
}
