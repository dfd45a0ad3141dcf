package com.garsavik.aic.common.listener;

import android.util.SparseArray;
import android.view.View;

/**
 * handler multi click
 *
 */

public abstract class NoMultiClickListener implements View.OnClickListener {

    //view click check time, cannot be 2 times less than MIN_CLICK_DELAY_TIME
    private SparseArray<Long> lastClickViewArray = new SparseArray<>();

    //minimum delay between clicks in ms
    private static final int MIN_CLICK_DELAY_TIME = 2 * 1000;

    /**
     * Timestamps are keyed by view id, so views sharing an id share one timer. A first click reads
     * -1 and always passes. Clicks at 1000 and 2500 ms: 1500 is not above 2000, so the second is
     * dropped and the stored time stays 1000; exactly 2000 ms is also dropped.
     */
    @Override
    public void onClick(View v) {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        long lastClickTime = lastClickViewArray.get(v.getId(), -1L);
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickViewArray.put(v.getId(), currentTime);
        }
        if (flag) {
            onNoMultiClick(v);
        }
    }

    public abstract void onNoMultiClick(View v);
}
