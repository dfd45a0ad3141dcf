/*
 * Wraps each added listener in a fresh foreground-monitor listener that forwards a resume as
 * onBringToFront(true) and a stop as onThrowToBehind(true). The wrapper is not kept, so there is
 * no removal, and adding one listener twice makes it hear each event twice.
 */
package com.zaltatro.common.app.monitor;

/** Tells its listeners when the app comes to the front or goes behind (as AppForegroundMonitor sees it). */
public class AppStateMonitor {
    public void addListener(final com.zaltatro.common.app.monitor.AppStateEvents.Listener listener) {
        com.zaltatro.android.app.AppForegroundMonitor.getInstance().addListener(
                new com.zaltatro.android.app.AppForegroundMonitor.Listener() {
                    @Override
                    public void onResumeToForeground() {
                        listener.onBringToFront(true);
                    }

                    @Override
                    public void onStopToBackground() {
                        listener.onThrowToBehind(true);
                    }
                });
    }

    private static volatile AppStateMonitor sInstance;

    public static AppStateMonitor getInstance() {
        if (sInstance == null) {
            synchronized (AppStateMonitor.class) {
                if (sInstance == null) {
                    sInstance = new AppStateMonitor();
                }
            }
        }
        return sInstance;
    }
}
