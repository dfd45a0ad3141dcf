package com.zaltatro.android.netmusic.discovery.flow.zone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** A layout that keeps touches from its children while its listener blocks them (e.g. while a video is locked). */
public class SplitRelativeLayout extends RelativeLayout {

    public interface SplitLayoutListener {
        boolean isTouchBlocked();
    }

    private SplitLayoutListener listener;

    public SplitRelativeLayout(Context context) {
        super(context);
    }

    public SplitRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSplitLayoutListener(SplitLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return listener != null && listener.isTouchBlocked() || super.onInterceptTouchEvent(ev);
    }
}
