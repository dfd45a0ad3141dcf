package com.zaltatro.android.app.lockscreen;

/** Whether the lock screen page is showing now. */
public class LockScreenStatus {

    private static volatile boolean showing;

    public static void setShowing(boolean isShowing) {
        showing = isShowing;
    }
}
