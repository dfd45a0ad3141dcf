package com.zaltatro.common.business.kingcard;

import android.os.Handler;
import android.os.Looper;

/**
 * Refreshes the king card account. The carrier's server can't be reached from here, so a refresh
 * records when the account was last checked; one on a mobile network waits {@code delay}.
 */
public class KingCardTaskManager {

    public void refresh(KingCardData data) {
        data.setCheckTime(System.currentTimeMillis());
    }

    public void refreshWithDelay(long delay, final KingCardData data) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh(data);
            }
        }, Math.max(0L, delay));
    }
}
