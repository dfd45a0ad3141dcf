package com.zaltatro.android.app.player.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The player page's pager of lyric and picture pages; it does not slide while a panel covers it. */
public class PlayerViewPager extends ViewPager {
    public PlayerViewPager(Context context) {
        super(context);
    }

    public PlayerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean slidable = true;

    public void setSlidable(boolean slidable) {
        this.slidable = slidable;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent event) {
        return slidable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return slidable && super.onTouchEvent(event);
    }
}
