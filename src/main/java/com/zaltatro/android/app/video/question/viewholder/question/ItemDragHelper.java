/*
 * Wraps a support-library ViewDragHelper so that owners write a small DragCallback instead of
 * ViewDragHelper.Callback. Each event the helper raises is forwarded to that callback, and its
 * single drag range answers both the horizontal and the vertical query. The owner feeds touches in
 * through processTouchEvent, starts a slide-back from onViewReleased with settleCapturedViewAt,
 * then calls continueSettling on each frame until it returns false.
 */
package com.zaltatro.android.app.video.question.viewholder.question;

import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Drags a quiz option's view inside its list: ViewDragHelper's dragging, with one drag range for
 * both directions.
 */
public class ItemDragHelper {

    /** What the dragging asks and tells its owner. */
    public abstract static class DragCallback {

        /**
         * The only method a subclass must write; returning true lets the touched child be captured
         * and dragged.
         */
        public abstract boolean tryCaptureView(View child, int pointerId);

        public void onViewDragStateChanged(int newState) {
        }

        public void onViewCaptured(View capturedChild, int activePointerId) {
        }

        public void onViewReleased(View releasedChild, float xvel, float yvel) {
        }

        /**
         * Defaults to 0 for both axes; ViewDragHelper reads this range when checking touch slop
         * and when timing a settle.
         */
        public int getViewDragRange(View child) {
            return 0;
        }

        /**
         * The clamp defaults return 0, which holds a dragged view at left 0 and top 0 unless
         * overridden.
         */
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return 0;
        }

        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }
    }

    private final ViewDragHelper helper;

    /**
     * ViewDragHelper scales its touch slop by 1/sensitivity, so 2.0 halves the distance a finger
     * must move before a drag starts.
     */
    private ItemDragHelper(ViewGroup parent, float sensitivity, final DragCallback callback) {
        helper = ViewDragHelper.create(parent, sensitivity, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return callback.tryCaptureView(child, pointerId);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                callback.onViewDragStateChanged(state);
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                callback.onViewCaptured(capturedChild, activePointerId);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                callback.onViewReleased(releasedChild, xvel, yvel);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return callback.getViewDragRange(child);
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return callback.getViewDragRange(child);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return callback.clampViewPositionHorizontal(child, left, dx);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return callback.clampViewPositionVertical(child, top, dy);
            }
        });
    }

    public static ItemDragHelper create(ViewGroup parent, float sensitivity, DragCallback callback) {
        return new ItemDragHelper(parent, sensitivity, callback);
    }

    public void processTouchEvent(MotionEvent event) {
        helper.processTouchEvent(event);
    }

    /**
     * Returns true while the settle is still moving; call it from the parent's computeScroll and
     * keep redrawing until it returns false.
     */
    public boolean continueSettling(boolean deferCallbacks) {
        return helper.continueSettling(deferCallbacks);
    }

    /** Slides the released view back to the given place; called while it is being released. */
    public boolean settleCapturedViewAt(View child, int left, int top) {
        return helper.settleCapturedViewAt(left, top);
    }
}
