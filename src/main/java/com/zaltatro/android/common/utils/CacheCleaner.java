/*
 * Deletes plain .tmp files in the app's cache folder that were last changed more than seven days
 * ago; subfolders and files with other names stay.
 */
package com.zaltatro.android.common.utils;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;

/** Deletes temporary files older than a week from the app's cache folder. */
public class CacheCleaner {

    /**
     * Seven days in milliseconds: 7 × 24 × 3600 × 1000 = 604,800,000; the 7L literal keeps the
     * whole product in long arithmetic.
     */
    private static final long MAX_AGE = 7L * 24 * 3600 * 1000;

    public static void clean() {
        File[] files = KGCommonApplication.getContext().getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File f : files) {
            if (f.isFile() && f.getName().endsWith(".tmp") && now - f.lastModified() > MAX_AGE) {
                f.delete();
            }
        }
    }
}
