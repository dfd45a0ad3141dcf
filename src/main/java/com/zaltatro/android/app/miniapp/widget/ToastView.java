package com.zaltatro.android.app.miniapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The toast a mini-app's page shows over itself (its showToast and hideToast): a title with an
 * icon above it, gone after its time; with a mask it takes the touches meant for the page.
 */
public class ToastView extends TextView {

    private long millis = 1500;
    private boolean canTouch;
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public ToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setText(title);
    }

    /** The icon above the title; -1 for none. */
    public void setResId(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(0, resId > 0 ? resId : 0, 0, 0);
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }

    public void setCanTouch(boolean mask) {
        this.canTouch = mask;
    }

    public void show() {
        removeCallbacks(hideTask);
        setVisibility(VISIBLE);
        postDelayed(hideTask, millis);
    }

    public void hide() {
        removeCallbacks(hideTask);
        setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canTouch || super.onTouchEvent(event);
    }
}
