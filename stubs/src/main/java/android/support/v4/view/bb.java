// Stand-in for the support MotionEventCompat (shortened name bb).
package android.support.v4.view;

import android.view.MotionEvent;

public class bb {

    /** The action without the pointer index. */
    public static int a(MotionEvent event) {
        return event.getActionMasked();
    }

    /** The pointer index of the action. */
    public static int b(MotionEvent event) {
        return event.getActionIndex();
    }
}
