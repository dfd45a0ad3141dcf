/*
 * Keeps one process-wide instance, created on the first getInstance call by double-checked locking
 * on the volatile sInstance; its login, login-cancel, logout and VIP-purchase callbacks do
 * nothing.
 */
package com.zaltatro.common.dialog8.queue;

public class DialogQueueManager {
    private static volatile DialogQueueManager sInstance;

    public static DialogQueueManager getInstance() {
        if (sInstance == null) {
            synchronized (DialogQueueManager.class) {
                if (sInstance == null) {
                    sInstance = new DialogQueueManager();
                }
            }
        }
        return sInstance;
    }

    public void onLogin() {
    }

    public void onLoginCancel() {
    }

    public void onLogout() {
    }

    public void onVipBought() {
    }
}
