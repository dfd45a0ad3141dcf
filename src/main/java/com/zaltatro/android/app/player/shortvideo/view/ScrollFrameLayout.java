/*
 * Turns a vertical drag over the layer into scroll callbacks. onInterceptTouchEvent measures each
 * move from the down point, and once the drag passes the touch slop and canScroll allows it, it
 * claims the gesture. onTouchEvent then reports the offset, and its share of the height, until up
 * or cancel. The scrolling flag links the two methods and is reset on every down.
 */
package com.zaltatro.android.app.player.shortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The player page's short-video layer: a vertical drag over it (one its listener allows, by the drag's
 * direction) is told to the listener as it starts, moves (the share of the layer's height, and the
 * offset in pixels) and ends.
 */
public class ScrollFrameLayout extends FrameLayout {

    public interface ScrollListener {
        /** dir: the drag's direction, below 0 upwards. */
        boolean canScroll(float dir);

        void onScrollStart();

        void onScroll(float percent, float offset);

        void onScrollEnd(float percent);
    }

    private final int touchSlop;
    private ScrollListener listener;
    private float downY;
    private boolean scrolling;

    public ScrollFrameLayout(Context context) {
        this(context, null);
    }

    public ScrollFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                scrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // canScroll is asked only after the drag passes the slop, so taps and small
                // jitters still reach the children. For example, with a slop of 8 px, a move 30 px
                // up asks canScroll(-30).
                if (!scrolling && listener != null && Math.abs(dy) > touchSlop && listener.canScroll(dy)) {
                    scrolling = true;
                    listener.onScrollStart();
                }
                break;
            default:
                break;
        }
        // Returning true on the move that starts the scroll takes the rest of the gesture from the
        // children, so the later events come to onTouchEvent.
        return scrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a claimed scroll or a listener, touches get FrameLayout's own handling.
        if (!scrolling || listener == null) {
            return super.onTouchEvent(event);
        }
        float offset = event.getY() - downY;
        // The share is signed. A 540 px upward drag on a 1080 px layer gives -0.5. A layer with
        // zero height gives 0 rather than a division by zero.
        float percent = getHeight() == 0 ? 0 : offset / getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                listener.onScroll(percent, offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The flag is cleared before onScrollEnd, so a later gesture is not taken as a
                // scroll until it passes the slop again.
                scrolling = false;
                listener.onScrollEnd(percent);
                break;
            default:
                break;
        }
        return true;
    }
}
