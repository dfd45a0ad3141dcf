/*
 * A lazily created singleton whose closeAll does nothing.
 */
package com.zaltatro.common.dialog8;

public class DialogHelper {
    public void closeAll() {
    }

    private static volatile DialogHelper sInstance;

    public static DialogHelper getInstance() {
        if (sInstance == null) {
            synchronized (DialogHelper.class) {
                // The null check is repeated under the lock so that racing threads build only one
                // instance.
                if (sInstance == null) {
                    sInstance = new DialogHelper();
                }
            }
        }
        return sInstance;
    }
}
