package com.zaltatro.babu.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A ViewPager whose pages follow each other top to bottom: a swipe up shows the next page. With
 * a ManualPageChangeListener set, the pager doesn't turn the page itself: it tells the listener
 * which way the finger went (up or down) and the listener picks the page.
 */
public class VerticalViewPager extends ViewPager {

    public interface ManualPageChangeListener {
        void onPageChange(boolean isUp);

        /** The pager starts moving to another page. */
        void onPageChangeStart();

        /** The pager has come to rest on a page. */
        void onPageChangeEnd();
    }

    private final int touchSlop;
    private ManualPageChangeListener manualListener;
    private float downY;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, (page, position) -> {
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            private int lastState = SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                if (manualListener != null) {
                    if (lastState == SCROLL_STATE_IDLE && state != SCROLL_STATE_IDLE) {
                        manualListener.onPageChangeStart();
                    } else if (lastState != SCROLL_STATE_IDLE && state == SCROLL_STATE_IDLE) {
                        manualListener.onPageChangeEnd();
                    }
                }
                lastState = state;
            }
        });
    }

    public void setManualPageChangeListener(ManualPageChangeListener listener) {
        manualListener = listener;
    }

    /** The event with its x and y swapped, so the horizontal pager reads a vertical move. */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (manualListener != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = event.getY();
                return false;
            }
            return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > touchSlop;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (manualListener != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                float moved = downY - event.getY();
                if (Math.abs(moved) > touchSlop) {
                    manualListener.onPageChange(moved > 0);
                }
            }
            return true;
        }
        return super.onTouchEvent(swapXY(event));
    }
}
