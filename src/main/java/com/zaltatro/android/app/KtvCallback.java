package com.zaltatro.android.app;

import com.zaltatro.common.utils.KGLog;

/**
 * The host's hook for the karaoke module: whether dialogs may show over it, whether it is ready,
 * and the screenshot notice that the activities hand on to it.
 */
public class KtvCallback {

    /** Cleared while the karaoke module forbids the host's dialogs. */
    public static volatile boolean canShowDialog = true;

    private static volatile KtvCallback instance;

    private long lastScreenshotTime;

    public static KtvCallback getInstance() {
        if (instance == null) {
            synchronized (KtvCallback.class) {
                if (instance == null) {
                    instance = new KtvCallback();
                }
            }
        }
        return instance;
    }

    public boolean isReady() {
        return true;
    }

    public void handleScreenshot() {
        lastScreenshotTime = System.currentTimeMillis();
        KGLog.d("KtvCallback", "screenshot at " + lastScreenshotTime);
    }
}
