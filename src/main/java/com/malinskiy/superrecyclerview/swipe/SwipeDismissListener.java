/*
 * Touch listener that lets RecyclerView rows be swiped sideways to dismiss. A down event picks the
 * row under the finger and, if the callbacks allow, starts velocity tracking. Moves translate and
 * fade the row, and the up event decides by distance or fling whether to slide it out. Each
 * slide-out then collapses the row via scheduleDismiss, and DismissBatchListener reports all
 * queued positions once pendingAnimations reaches zero.
 */
package com.malinskiy.superrecyclerview.swipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

public class SwipeDismissListener implements View.OnTouchListener {

    private int minFlingVelocity;
    private int maxFlingVelocity;
    private long animationDuration;
    private int viewWidth = 1; // 1 and not 0 to prevent dividing by zero

    RecyclerView recyclerView;

    /**
     * Shared with DismissBatchListener: each dismiss in handleUp adds one to pendingAnimations,
     * each collapse end subtracts one, and the list is drained when the count hits zero.
     */
    List<PendingDismiss> pendingDismisses = new ArrayList<>();
    int pendingAnimations = 0;
    /**
     * Adapter position of the pressed row, or RecyclerView.NO_POSITION when no swipe is in
     * progress.
     */
    int downPosition;
    DismissCallbacks callbacks;

    private int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    /**
     * Signed touchSlop in the swipe direction, subtracted from deltaX so the row does not jump
     * when swiping starts.
     */
    private int swipingSlop;
    private VelocityTracker velocityTracker;
    private View downView;

    /**
     * Set while the list is dragged; it blocks new down events and swipe moves.
     */
    private boolean paused;

    public SwipeDismissListener(RecyclerView recyclerView, DismissCallbacks callbacks) {
        Context ctx = recyclerView.getContext();
        ViewConfiguration vc = ViewConfiguration.get(ctx);
        touchSlop = vc.getScaledTouchSlop();
        // minFlingVelocity is sixteen times the system minimum fling speed, so slow flicks fall
        // back to the distance rule.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = recyclerView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.recyclerView = recyclerView;
        this.callbacks = callbacks;
    }

    public void setEnabled(boolean enabled) {
        paused = !enabled;
    }

    public RecyclerView.OnScrollListener createScrollListener() {
        return new SwipeScrollListener(this);
    }



    @Override @SuppressLint("AndroidLintClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The width is read on touch while still unset, because the list may not be laid out when
        // the listener is built.
        if (viewWidth < 2) {
            viewWidth = recyclerView.getWidth();
        }

        switch (MotionEventCompat.getActionMasked(motionEvent)) {
            case MotionEvent.ACTION_DOWN: {
                if (paused) {
                    return false;
                }
                handleDown(motionEvent);
                // Returns false even when tracking, so the RecyclerView still receives the down
                // event.
                return false;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A null tracker means no row is being tracked.
                if (velocityTracker == null) {
                    break;
                }
                cancelSwipe();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }
                handleUp(motionEvent);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || paused) {
                    break;
                }
                handleSwipe(motionEvent);
                // Once swiping, moves are consumed so the list does not also scroll.
                return swiping;
            }
        }
        return false;
    }

    private void handleSwipe(MotionEvent motionEvent) {
        velocityTracker.addMovement(motionEvent);
        float deltaX = motionEvent.getRawX() - downX;
        float deltaY = motionEvent.getRawY() - downY;
        // A swipe starts when horizontal travel exceeds touchSlop and vertical travel is under
        // half of it: with slop 8 and dx 20, dy 9 qualifies and dy 10 does not.
        if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
            swiping = true;
            swipingSlop = deltaX > 0 ? touchSlop : -touchSlop;
            recyclerView.requestDisallowInterceptTouchEvent(true);
            MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
            // The cancel event, carrying the pointer index, makes the RecyclerView drop its own
            // handling of this gesture.
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                    (MotionEventCompat.getActionIndex(motionEvent) << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
            recyclerView.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
        }

        // Once a swipe has started, the row follows every later move of the finger.
        if (swiping) {
            ViewHelper.setTranslationX(downView, deltaX - swipingSlop);
            // Alpha falls linearly and reaches 0 at half the width: width 400 and deltaX 100 give
            // 1 - 200/400 = 0.5.
            ViewHelper.setAlpha(downView, Math.max(0f, Math.min(1f,
                    1f - 2 * Math.abs(deltaX) / viewWidth)));
        }
    }

    private void handleUp(MotionEvent motionEvent) {
        float deltaX = motionEvent.getRawX() - downX;
        velocityTracker.addMovement(motionEvent);
        velocityTracker.computeCurrentVelocity(1000);
        float velocityX = velocityTracker.getXVelocity();
        float absVelocityX = Math.abs(velocityX);
        float absVelocityY = Math.abs(velocityTracker.getYVelocity());
        boolean dismiss = false;
        boolean dismissRight = false;
        // Dragging past half the width dismisses in the drag direction; viewWidth / 2 is integer
        // division, so 401 gives 200.
        if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
            dismiss = true;
            dismissRight = deltaX > 0;
        } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                && absVelocityY < absVelocityX && swiping) {
            // A fling needs speed within the limits, more horizontal than vertical motion, and a
            // velocity sign that matches the drag sign; the direction then follows the velocity.
            boolean dismissRight1 = velocityX < 0;
            boolean dismissLeft = deltaX < 0;
            dismiss = dismissRight1 == dismissLeft;
            dismissRight = velocityTracker.getXVelocity() > 0;
        }
        if (dismiss && downPosition != -1) {
            final View downView = this.downView; // downView gets null'd before animation ends
            final int downPosition = this.downPosition;
            // The count is raised before the animation starts, so the batch waits for this row's
            // collapse.
            ++pendingAnimations;
            //noinspection ConstantConditions
            ViewPropertyAnimator.animate(this.downView)
                    .translationX(dismissRight ? (float) viewWidth : -viewWidth)
                    .alpha(0f)
                    .setDuration(animationDuration)
                    .setListener(new DismissAnimatorListener(this,
                            downView, downPosition));
        } else {
            // Not dismissed: the row slides back and becomes opaque, with no end listener, so
            // nothing is scheduled.
            ViewPropertyAnimator.animate(downView)
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(animationDuration)
                    .setListener(null);
        }
        // Tracking state is reset for the next gesture; the dismiss branch has already copied what
        // it needs.
        velocityTracker.recycle();
        velocityTracker = null;
        downX = 0;
        downY = 0;
        downView = null;
        downPosition = RecyclerView.NO_POSITION;
        swiping = false;
    }

    private void cancelSwipe() {
        if (downView != null && swiping) {
            ViewPropertyAnimator.animate(downView)
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(animationDuration)
                    .setListener(null);
        }
        velocityTracker.recycle();
        velocityTracker = null;
        downX = 0;
        downY = 0;
        downView = null;
        downPosition = RecyclerView.NO_POSITION;
        swiping = false;
    }

    final void scheduleDismiss(View dismissView, int dismissPosition) {
        final ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
        final int originalHeight = dismissView.getHeight();

        // The height shrinks from its measured value to 1 pixel over the short animation time.
        ValueAnimator animator = ValueAnimator
                .ofInt(originalHeight,1)
                .setDuration(animationDuration);

        animator.addListener(new DismissBatchListener(this));

        animator.addUpdateListener(new HeightUpdateListener(this,lp,dismissView));

        // The record is queued before start, so it is in the list when DismissBatchListener runs.
        pendingDismisses.add(new PendingDismiss(this,dismissPosition, dismissView, originalHeight));

        animator.start();
    }

    private void handleDown(MotionEvent motionEvent) {
        Rect childRect = new Rect();
        int childCount = recyclerView.getChildCount();
        int[] listViewCoordinates = new int[2];
        recyclerView.getLocationOnScreen(listViewCoordinates);
        int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
        int y = (int) motionEvent.getRawY() - listViewCoordinates[1];
        View child;
        // Hit-testing uses child rects in list coordinates, so the raw screen coordinates were
        // shifted by the list's position above.
        for (int i = 0; i < childCount; i++) {
            child = recyclerView.getChildAt(i);
            child.getHitRect(childRect);
            if (childRect.contains(x, y)) {
                downView = child;
                break;
            }
        }
        if (downView != null) {
            downX = motionEvent.getRawX();
            downY = motionEvent.getRawY();
            downPosition = recyclerView.getChildAdapterPosition(downView);
            // Rows the callbacks refuse get no tracker, so later moves and up events for them are
            // ignored.
            if (callbacks.canDismiss(downPosition)) {
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(motionEvent);
            } else {
                downView = null;
            }
        }
    }


}
