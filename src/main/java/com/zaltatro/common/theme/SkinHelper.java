/*
 * One process-wide instance is created lazily by getInstance, which uses double-checked locking on
 * the volatile sInstance so that threads share a single helper.
 */
package com.zaltatro.common.theme;

import android.view.View;

public class SkinHelper {
    public void applySkin(View view, Object part) {
    }

    private static volatile SkinHelper sInstance;

    public static SkinHelper getInstance() {
        if (sInstance == null) {
            synchronized (SkinHelper.class) {
                if (sInstance == null) {
                    sInstance = new SkinHelper();
                }
            }
        }
        return sInstance;
    }
}
