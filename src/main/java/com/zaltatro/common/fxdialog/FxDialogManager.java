/*
 * A single lazily made shared instance whose dismissAll and show both do nothing with their
 * arguments.
 */
package com.zaltatro.common.fxdialog;

public class FxDialogManager {
    public void dismissAll() {
    }

    private static volatile FxDialogManager sInstance;

    public static FxDialogManager getInstance() {
        if (sInstance == null) {
            synchronized (FxDialogManager.class) {
                // Checked again under the lock so that two threads racing past the first check
                // still make only one instance.
                if (sInstance == null) {
                    sInstance = new FxDialogManager();
                }
            }
        }
        return sInstance;
    }

    public void show(com.zaltatro.common.msgcenter.entity.MsgEntity entity) {
    }
}
