/*
 * Throttles reloads of the signed-in user's VIP info and runs each allowed reload on the
 * background executor.
 */
package com.zaltatro.android.useraccount;

import com.zaltatro.common.utils.BackgroundExecutor;

/** Refreshes the signed-in user's info, at most once every ten minutes unless forced. */
public class UserInfoRefresher {

    private static long lastRefresh;

    public static synchronized void refresh(boolean force) {
        long now = System.currentTimeMillis();
        // A non-forced call within ten minutes of the last allowed one returns at once; the time
        // is set before the load runs, so a failed load still blocks such calls.
        if (!force && now - lastRefresh < 10 * 60 * 1000L) {
            return;
        }
        lastRefresh = now;
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                com.zaltatro.framework.musicfees.vip.VipInfoManager.getInstance().load(com.zaltatro.common.environment.CommonEnvManager.getUserId());
            }
        });
    }
}
