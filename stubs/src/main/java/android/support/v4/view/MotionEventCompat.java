// Stand-in for the support MotionEventCompat.
package android.support.v4.view;

import android.view.MotionEvent;

public class MotionEventCompat {

    /** The action without the pointer index. */
    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }

    /** The pointer index of the action. */
    public static int getActionIndex(MotionEvent event) {
        return event.getActionIndex();
    }
}
