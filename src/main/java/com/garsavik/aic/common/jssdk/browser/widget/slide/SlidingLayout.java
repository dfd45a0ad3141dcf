package com.garsavik.aic.common.jssdk.browser.widget.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lets the page be pulled down while it is scrolled to its top, showing the view set behind it
 * (the browser shows the page's host there); on release the page slides back. Mode 0, the
 * default, allows the pull; the course pages set another mode (3), which keeps the page still.
 */
public class SlidingLayout extends FrameLayout {

    private static final float DRAG_RATE = 0.5f;

    private View backgroundView;
    private float downY;
    private boolean dragging;
    private int slidingMode;

    public SlidingLayout(Context context) {
        super(context);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlidingMode(int mode) {
        slidingMode = mode;
    }

    /** Puts the view behind the page; a view set before is taken away. */
    public void setBackgroundView(View view) {
        if (backgroundView != null) {
            removeView(backgroundView);
        }
        backgroundView = view;
        addView(view, 0);
    }

    private View target() {
        return getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View target = target();
        if (target == null || target == backgroundView || slidingMode != 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = event.getY() > downY && !target.canScrollVertically(-1);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View target = target();
        if (target == null || target == backgroundView) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                target.setTranslationY(Math.max(0, (event.getY() - downY) * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                target.animate().translationY(0).setDuration(200).start();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
