/*
 * A lazily created singleton, plus a writable static search timeout of 15000 ms shared across the
 * process.
 */
package com.zaltatro.common.widget.loading;

import android.view.View;

public class LoadingManager {
    /** The time spec (ms) of a search's loading. */
    public static long timeSearch = 15000;

    private static volatile LoadingManager sInstance;

    public static LoadingManager getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check see only a fully
        // built instance. The second check inside the lock stops two threads from both creating
        // one.
        if (sInstance == null) {
            synchronized (LoadingManager.class) {
                if (sInstance == null) {
                    sInstance = new LoadingManager();
                }
            }
        }
        return sInstance;
    }

    public void startAnimAndTimer(View view, int timeout) {
    }
}
