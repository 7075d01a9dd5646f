/*
 * Positions the floating menu once, after its first layout pass, then hides it. It gives the menu
 * negative left and bottom margins derived from the menu's measured size and the screen width.
 */
package com.dalderel.shebang.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.ScreenUtils;

/**
 * Listener class for calculating menu margins for correct layout and visibility.
 */
class MenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Activity instance
     */
    final EventActivity activity;

    /**
     * Constructor
     *
     * @param activity activity instance
     */
    MenuLayoutListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this run once; otherwise setLayoutParams would trigger
        // another layout pass and call it again.
        activity.menu.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.menu.getLayoutParams();
        Logger.debug("PARAMS", activity.menu.getMeasuredWidth() + ", " + activity.menu.getMeasuredHeight());
        Logger.debug("PARAMS", params.rightMargin + ", " + params.bottomMargin);

        int offset = ScreenUtils.getScreenWidth(activity) / 10;

        // Example: a screen width of 1080 gives an offset of 108, so a 400x400 menu gets left and
        // bottom margins of -200 + 108 = -92.
        params.setMargins(-activity.menu.getMeasuredWidth() / 2 + offset, 0, 0, -activity.menu.getMeasuredHeight() / 2 + offset);
        activity.menu.setLayoutParams(params);
        activity.menu.setVisibility(View.INVISIBLE);
    }
}
