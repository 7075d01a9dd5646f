// Stand-in for uCrop's RotationGestureDetector.OnRotationGestureListener (shortened name
// com.yalantis.ucrop.c.j), the listener of the rotation detector com.yalantis.ucrop.c.i.
package com.yalantis.ucrop.c;

public interface j {
    /**
     * The pointers turned; the detector's a() gives the angle since the last move.
     */
    void a(i rotationDetector);
}
