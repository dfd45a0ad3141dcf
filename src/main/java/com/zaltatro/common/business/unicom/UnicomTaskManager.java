package com.zaltatro.common.business.unicom;

import android.os.Handler;
import android.os.Looper;

/**
 * Refreshes the carrier free-data account. The carrier's server can't be reached from here, so a
 * refresh records when the account was last checked; one on a mobile network waits {@code delay}.
 */
public class UnicomTaskManager {

    private static final UnicomTaskManager INSTANCE = new UnicomTaskManager();
    private static final long MAX_DELAY_MS = 3000L;

    public static UnicomTaskManager getInstance() {
        return INSTANCE;
    }

    public long getMaxDelay() {
        return MAX_DELAY_MS;
    }

    public void refresh(UnicomFreeInfo info) {
        info.setCheckTime(System.currentTimeMillis());
        UnicomHelper.setNeedRefresh(false);
    }

    public void refreshWithDelay(long delay, final UnicomFreeInfo info) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh(info);
            }
        }, Math.max(0L, delay));
    }
}
