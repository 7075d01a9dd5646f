/*
 * Measures the owning view's current text at a candidate font size and reports whether it fits a
 * given rectangle. It returns -1 for fit and 1 for no fit, the convention SizeTester uses. It
 * reads the view's paint, width limit, line spacing and max lines directly, and it overwrites the
 * view's paint text size on each call.
 */
package com.dalderel.shebang.ui;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;

class TextFitTester implements SizeTester {
    final AutoResizeTextView textView;
    /**
     * This one rectangle is reused on every call. Only its right and bottom edges are written, so
     * its left and top stay 0.
     */
    final RectF bounds;

    TextFitTester(AutoResizeTextView autoResizeTextView) {
        this.textView = autoResizeTextView;
        this.bounds = new RectF();
    }

    @Override
    @TargetApi(16)
    public int fits(int size, RectF availableSpace) {
        this.textView.textPaint.setTextSize((float) size);
        String text = this.textView.getText().toString();
        boolean singleLine = this.textView.getMaxLines() == 1;
        int width;
        if (singleLine) {
            // On a single line the height is one line's font spacing and the width is the full
            // measured text. For example, text measuring 180 wide with spacing 40 gives bounds of
            // (0,0,180,40).
            this.bounds.bottom = (float) this.textView.textPaint.getFontSpacing();
            this.bounds.right = this.textView.textPaint.measureText(text);
        } else {
            StaticLayout layout = new StaticLayout(text, this.textView.textPaint, this.textView.widthLimit, Layout.Alignment.ALIGN_NORMAL, this.textView.spacingMult, this.textView.spacingAdd, true);
            // A max-lines value of -1 means no limit. Otherwise, wrapping into more lines than
            // allowed counts as not fitting, whatever the size.
            if (!(this.textView.getMaxLines() == -1 || layout.getLineCount() <= this.textView.getMaxLines())) {
                return 1;
            }
            this.bounds.bottom = (float) layout.getHeight();
            width = -1;
            // The width is the widest laid-out line, taken as right edge minus left edge. The
            // comparison uses floats, but the stored value is truncated to an int.
            for (int i = 0; i < layout.getLineCount(); i++) {
                if (width < layout.getLineRight(i) - layout.getLineLeft(i)) {
                    width = ((int) layout.getLineRight(i)) - ((int) layout.getLineLeft(i));
                }
            }
            this.bounds.right = (float) width;
        }
        // Pins the rectangle's top-left corner to the origin, so only its width and height are
        // compared with the available space.
        this.bounds.offsetTo(0.0f, 0.0f);
        // RectF.contains is false when the available space is empty. For a space of (0,0,200,50),
        // bounds of 180 by 40 give -1 and bounds of 220 by 40 give 1.
        width = availableSpace.contains(this.bounds) ? -1 : 1;
        return width;
    }
}
