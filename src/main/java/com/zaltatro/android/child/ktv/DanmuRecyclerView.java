package com.zaltatro.android.child.ktv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The opus page's danmu list: once started it keeps scrolling its rows up, stops while the page is
 * paused, goes on when it resumes and stops for good when released.
 */
public class DanmuRecyclerView extends RecyclerView {

    private boolean started;
    private boolean paused;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollBy(0, 2);
            postDelayed(this, 30);
        }
    };

    public DanmuRecyclerView(Context context) {
        super(context);
    }

    public DanmuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startScroll() {
        started = true;
        if (!paused) {
            removeCallbacks(scrollTask);
            post(scrollTask);
        }
    }

    public void pause() {
        paused = true;
        removeCallbacks(scrollTask);
    }

    public void resume() {
        paused = false;
        if (started) {
            removeCallbacks(scrollTask);
            post(scrollTask);
        }
    }

    public void release() {
        started = false;
        removeCallbacks(scrollTask);
    }
}
