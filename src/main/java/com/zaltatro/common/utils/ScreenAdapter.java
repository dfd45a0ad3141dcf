/*
 * A process-wide ScreenAdapter, created on the first getInstance call; init takes a context and
 * does nothing.
 */
package com.zaltatro.common.utils;

import android.content.Context;

public class ScreenAdapter {
    private static volatile ScreenAdapter sInstance;

    public static ScreenAdapter getInstance() {
        if (sInstance == null) {
            synchronized (ScreenAdapter.class) {
                // Rechecking under the class lock keeps two racing first callers from building
                // separate instances.
                if (sInstance == null) {
                    sInstance = new ScreenAdapter();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
    }
}
