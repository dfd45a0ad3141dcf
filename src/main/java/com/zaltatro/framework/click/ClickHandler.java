package com.zaltatro.framework.click;

import android.os.SystemClock;
import android.view.View;

/** A click listener that hands a view's clicks on to its ClickListener, dropping a second tap within half a second. */
public class ClickHandler implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500L;

    public interface ClickListener {
        void onItemClick(View v);
    }

    private final ClickListener listener;
    private long lastClick;

    public ClickHandler(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < MIN_INTERVAL) {
            return;
        }
        lastClick = now;
        if (listener != null) {
            listener.onItemClick(v);
        }
    }
}
