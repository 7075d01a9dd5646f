package com.dalderel.shebang.ui;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text until it fits the view, never above the text size it was
 * given. TextFitTester measures each candidate size with this view's paint, width and spacing.
 */
public class AutoResizeTextView extends TextView {

    /**
     * The smallest size tried, in pixels.
     */
    private static final int MIN_TEXT_SIZE = 8;

    TextPaint textPaint;
    int widthLimit;
    float spacingMult = 1.0f;
    float spacingAdd = 0.0f;

    private final float maxTextSize;
    private final SizeTester sizeTester = new TextFitTester(this);
    private final RectF availableSpace = new RectF();

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        spacingMult = getLineSpacingMultiplier();
        spacingAdd = getLineSpacingExtra();
        textPaint = new TextPaint(getPaint());
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        spacingMult = mult;
        spacingAdd = add;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        fitText();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fitText();
    }

    /**
     * Sets the largest size from MIN_TEXT_SIZE up to the given size at which the text fits inside
     * the padding, found by halving the range. Does nothing before the view has a size.
     */
    private void fitText() {
        // The TextView constructor sets the text before this view's own fields exist.
        if (textPaint == null) {
            return;
        }
        widthLimit = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int heightLimit = getMeasuredHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (widthLimit <= 0 || heightLimit <= 0) {
            return;
        }
        textPaint.set(getPaint());
        availableSpace.set(0, 0, widthLimit, heightLimit);
        int low = MIN_TEXT_SIZE;
        int high = (int) maxTextSize;
        int best = low;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            if (sizeTester.fits(middle, availableSpace) < 0) {
                best = middle;
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, best);
    }
}
