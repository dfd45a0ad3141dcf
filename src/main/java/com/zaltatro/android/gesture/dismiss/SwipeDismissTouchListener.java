/*
 * Tracks one touch sequence in the fields downX, downY and swiping. The down event records the
 * start point, and moves translate the view once the drag passes the system touch slop and the
 * callbacks allow dismissal. Up or cancel always restores the view to zero translation. Only an up
 * event may then call onDismiss, with a direction taken from the larger offset.
 */
package com.zaltatro.android.gesture.dismiss;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets the user swipe a view away: the view follows the finger along the allowed axes, and a swipe
 * past a third of its size (width or height) dismisses it in that direction (0 left, 1 right, 2 up,
 * 3 down); a shorter one springs back.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    public interface DismissCallbacks {
        void onDismiss(View view, Object token, int direction);

        boolean canDismiss();

        boolean isVerticalEnabled();

        void onTouchStart();

        boolean isLongPressEnabled();

        boolean isHorizontalEnabled();
    }

    private final View view;
    private final Object token;
    private final DismissCallbacks callbacks;
    private float downX;
    private float downY;
    private boolean swiping;

    public SwipeDismissTouchListener(View view, Object token, DismissCallbacks callbacks) {
        this.view = view;
        this.token = token;
        this.callbacks = callbacks;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                swiping = false;
                callbacks.onTouchStart();
                // Returning false when long press is enabled leaves the down event to the view's
                // own touch handling, such as long press.
                return !callbacks.isLongPressEnabled();
            case MotionEvent.ACTION_MOVE: {
                // A disabled axis reads as zero offset, so the view never moves along it and it
                // never decides the direction.
                float dx = callbacks.isHorizontalEnabled() ? event.getRawX() - downX : 0f;
                float dy = callbacks.isVerticalEnabled() ? event.getRawY() - downY : 0f;
                if (!swiping && Math.max(Math.abs(dx), Math.abs(dy)) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    // canDismiss is asked on each move past the slop until it returns true, so a
                    // refusal only delays the swipe rather than ending the gesture.
                    swiping = callbacks.canDismiss();
                }
                if (swiping) {
                    view.setTranslationX(dx);
                    view.setTranslationY(dy);
                }
                return swiping;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!swiping) {
                    return false;
                }
                // The final offset is read from the view's translation before resetting it, so
                // onDismiss receives a view already back at its resting position.
                swiping = false;
                float dx = view.getTranslationX();
                float dy = view.getTranslationY();
                view.setTranslationX(0f);
                view.setTranslationY(0f);
                // A cancelled gesture springs back without dismissing, however far it went.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Horizontal wins ties. With width 300 the threshold is 100, so dx=-120, dy=40
                    // gives direction 0. With height 240, dx=50, dy=-90 passes 80 and gives 2.
                    if (Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) > view.getWidth() / 3f) {
                        callbacks.onDismiss(view, token, dx < 0 ? 0 : 1);
                    } else if (Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > view.getHeight() / 3f) {
                        callbacks.onDismiss(view, token, dy < 0 ? 2 : 3);
                    }
                }
                return true;
            }
            default:
                return false;
        }
    }
}
