package com.malinskiy.superrecyclerview.swipe;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

import java.util.Collections;

/**
 * Attached to every height collapse. Only the callback that brings pendingAnimations down to 0
 * reports the batch.
 */
class DismissBatchListener extends AnimatorListenerAdapter {
    final SwipeDismissListener owner;

    DismissBatchListener(SwipeDismissListener owner) {
        this.owner = owner;
    }

    @Override public void onAnimationEnd(Animator animation) {
        // No active animations, process all pending dismisses.
        // Sort by descending position
        --owner.pendingAnimations;
        // pendingAnimations is raised in handleUp for each slide-out. At 0 no row is still moving,
        // so every queued position goes out in a single onDismiss.
        if (owner.pendingAnimations == 0) {
            // Descending order lets the callback remove from the highest index down without
            // shifting the indexes that are still to be removed.
            Collections.sort(owner.pendingDismisses);
            int[] dismissPositions = new int[owner.pendingDismisses.size()];
            for (int i = owner.pendingDismisses.size() - 1; i >= 0; i--) {
                dismissPositions[i] = owner.pendingDismisses.get(i).position;
            }

            owner.callbacks.onDismiss(owner.recyclerView, dismissPositions);

            owner.downPosition = -1;
            // Reset downPosition to avoid MotionEvent.ACTION_UP trying to start a dismiss

            for (PendingDismiss pendingDismiss : owner.pendingDismisses) {
                // Reset view presentation
                ViewHelper.setAlpha(pendingDismiss.view, 1f);
                ViewHelper.setTranslationX(pendingDismiss.view, 0f);
                ViewGroup.LayoutParams lp = pendingDismiss.view.getLayoutParams();
                // Each collapsed view is restored to its own full height so it can be shown again.
                lp.height = pendingDismiss.originalHeight;
                pendingDismiss.view.setLayoutParams(lp);
            }

            // Send a cancel event to unhighlight
            long time = SystemClock.uptimeMillis();
            MotionEvent cancelEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            owner.recyclerView.dispatchTouchEvent(cancelEvent);

            // Cleared last so the next batch starts empty.
            owner.pendingDismisses.clear();
        }
    }
}
