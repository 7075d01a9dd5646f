package com.dalderel.shebang.ui;

import android.graphics.RectF;

/**
 * This strategy decides whether a candidate text size fits within a rectangle.
 */
interface SizeTester {
    // Returns -1 if the text fits the given space at this size, 1 if it does not.
    int fits(int i, RectF rectF);
}
