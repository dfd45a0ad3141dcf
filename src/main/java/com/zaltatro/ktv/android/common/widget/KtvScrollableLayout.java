package com.zaltatro.ktv.android.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * A vertical layout whose first child is a header that scrolls away (up to maxY) before the
 * content below it scrolls; pulling down brings the header back once the content, as the current
 * page's {@link ScrollableHelper.ScrollableContainer} reports it, is at its top.
 */
public class KtvScrollableLayout extends LinearLayout {
    private final ScrollableHelper helper = new ScrollableHelper();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnScrollListener onScrollListener;

    private int maxY;
    private boolean maxYLocked;
    private int curY;
    private int drawTop;
    private boolean disableScroll;
    private boolean disAllowScroll;
    private boolean dispatchEventEnable = true;
    private boolean interceptWhenScrolling;
    private boolean handleCancelAsUp;

    private float downY;
    private float lastY;
    private boolean dragging;

    public KtvScrollableLayout(Context context) {
        this(context, null);
    }

    public KtvScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public int getMaxY() {
        return maxY;
    }

    public void setMaxY(int maxY) {
        this.maxY = Math.max(0, maxY);
        scrollTo(0, curY);
    }

    /** With lock set, the given maxY stays when the layout measures again. */
    public void setMaxY(int maxY, boolean lock) {
        this.maxYLocked = lock;
        setMaxY(maxY);
        requestLayout();
    }

    public int getCurY() {
        return curY;
    }

    public void setDisableScroll(boolean disable) {
        this.disableScroll = disable;
    }

    public void setDisAllowScroll(boolean disAllow) {
        this.disAllowScroll = disAllow;
    }

    public void setDispatchEventEnable(boolean enable) {
        this.dispatchEventEnable = enable;
    }

    /** With this set, a touch during a fling stops the fling and takes the gesture. */
    public void setInterceptWhenScrolling(boolean intercept) {
        this.interceptWhenScrolling = intercept;
    }

    /** With this set, a cancelled gesture ends like a lifted finger (it may still fling). */
    public void setHandleCancalCus(boolean handle) {
        this.handleCancelAsUp = handle;
    }

    /** Nothing is drawn above this line (0 draws everything). */
    public void setDrawTop(int drawTop) {
        this.drawTop = drawTop;
        invalidate();
    }

    private boolean canScroll() {
        return dispatchEventEnable && !disableScroll && !disAllowScroll && maxY > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null && !maxYLocked) {
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            maxY = header.getMeasuredHeight();
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                if (!scroller.isFinished() && interceptWhenScrolling) {
                    scroller.abortAnimation();
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && wantsDrag(dy)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    /** Up while the header shows, or down while the content is at its top and the header hidden. */
    private boolean wantsDrag(float dy) {
        if (dy < 0) {
            return curY < maxY;
        }
        return curY > 0 && helper.isAtTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll()) {
            return super.onTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        if (onScrollListener != null) {
            onScrollListener.onAction(ev, curY, maxY, maxY - curY);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (lastY - ev.getY());
                lastY = ev.getY();
                scrollTo(0, curY + delta);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!handleCancelAsUp) {
                    endGesture(false);
                    return true;
                }
                endGesture(true);
                return true;
            case MotionEvent.ACTION_UP:
                endGesture(true);
                return true;
            default:
                return true;
        }
    }

    private void endGesture(boolean fling) {
        if (fling && velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            int velocity = (int) -velocityTracker.getYVelocity();
            if (Math.abs(velocity) > minFlingVelocity) {
                scroller.fling(0, curY, 0, velocity, 0, 0, 0, maxY);
                postInvalidateOnAnimation();
            }
        }
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /** Keeps the scroll within 0..maxY and tells the listener the new position and the change. */
    @Override
    public void scrollTo(int x, int y) {
        int target = Math.max(0, Math.min(y, maxY));
        int change = target - curY;
        curY = target;
        super.scrollTo(0, target);
        if (onScrollListener != null) {
            onScrollListener.onScroll(curY, maxY, change);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (drawTop > 0) {
            canvas.save();
            canvas.clipRect(0, drawTop, getWidth(), getHeight() + maxY);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    public interface OnScrollListener {
        /** The scroll position, its limit, and how far it moved since the last call. */
        void onScroll(int currentY, int maxY, int changeY);

        /** A touch on the layout while it can scroll, with the position, its limit and the rest to the limit. */
        default void onAction(MotionEvent event, int currentY, int maxY, int restMaxY) {
        }
    }
}
