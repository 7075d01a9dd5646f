/*
 * Measures how far the line between two touch pointers turns between successive move events.
 * a(MotionEvent) records the pointer indices and starting positions on down events and clears them
 * on up events. On each move with both pointers present, it compares the previous line with the
 * current one, stores the signed angle in g and notifies the listener, which can read the angle
 * through a().
 */
package com.yalantis.ucrop.c;

import android.view.MotionEvent;

/**
 * Tracks the rotation angle between two pointers across touch events.
 */
public class i {

    // previous position of the second pointer
    private float a;
    private float b;
    // previous position of the first pointer
    private float c;
    private float d;

    // true until the first move after a pointer went down
    private boolean h;
    // last computed rotation angle in degrees
    private float g;
    // index of the first pointer
    private int e;
    // index of the second pointer
    private int f;

    private j i;

    public i(j listener) {
        this.i = listener;
        this.e = -1;
        this.f = -1;
    }

    ;

    @SuppressWarnings("unused")
    public float a() {
        return g;
    }

    public boolean a(MotionEvent event) {

        float x1, x2, y1, y2;

        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_POINTER_DOWN:

                this.a = event.getX();
                this.b = event.getY();
                this.f = event.findPointerIndex(event.getPointerId(event.getActionIndex()));
                this.g = 0;
                this.h = true;
                break;

            case MotionEvent.ACTION_POINTER_UP:

                this.f = -1;
                break;

            case MotionEvent.ACTION_DOWN:

                this.c = event.getX();
                this.d = event.getY();
                this.e = event.findPointerIndex(event.getPointerId(0));
                this.g = 0;
                this.h = true;
                break;

            case MotionEvent.ACTION_UP:

                this.e = -1;
                break;

            case MotionEvent.ACTION_MOVE:

                // A move counts only when both indices are set and the second index is still
                // within the event's pointer count.
                if (this.e != -1 && this.f != -1 && event.getPointerCount() > this.f) {

                    x1 = event.getX(this.e);
                    y1 = event.getY(this.e);

                    x2 = event.getX(this.f);
                    y2 = event.getY(this.f);

                    // The first move after a down only records positions and reports 0, so later
                    // angles use real pointer coordinates as the baseline.
                    if (this.h) {
                        this.g = 0;
                        this.h = false;
                    } else {
                        this.g = this.a(this.a, this.b, this.c, this.d, x2, y2, x1, y1);
                    }
                    if (this.i != null)
                        this.i.a(this);

                    this.c = x1;
                    this.d = y1;

                    this.a = x2;
                    this.b = y2;
                }
                break;
        }

        return true;
    }

    /**
     * angle1 is the direction of the previous line from first to second pointer, and angle2 is the
     * current one.
     */
    private float a(float x1, float y1, float px1, float py1, float x2, float y2, float px2, float py2) {

        float angle1 = (float) Math.toDegrees((float) Math.atan2(y1 - py1, x1 - px1));
        float angle2 = (float) Math.toDegrees((float) Math.atan2(y2 - py2, x2 - px2));

        return this.a(angle1, angle2);
    }

    /**
     * The difference is folded into [-180, 180] so a turn across the ±180 boundary stays small.
     * For example, a1 = 170 and a2 = -170 gives -340, and adding 360 yields 20.
     */
    private float a(float a1, float a2) {

        this.g = (a2 % 360) - (a1 % 360);

        if (this.g < -180f)
            this.g += 360;
        else if (this.g > 180f)
            this.g -= 360;

        return this.g;
    }
}
