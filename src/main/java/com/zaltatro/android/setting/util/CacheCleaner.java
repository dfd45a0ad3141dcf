/*
 * Each clear method empties its cache folders through deleteContents, which removes everything
 * inside a folder depth first but keeps the folder itself. clearTempFiles instead deletes only the
 * ".tmp" files lying directly in the app's cache folder. Results of File.delete are not checked,
 * so anything that cannot be removed just stays.
 */
package com.zaltatro.android.setting.util;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.constant.KugouPaths;

import java.io.File;

/**
 * The settings' cache cleaning, run on its own schedule when the main screen starts: pictures,
 * web pages, cached songs and videos, and temporary files.
 */
public class CacheCleaner {

    public static void clearImageCache(Context context) {
        deleteContents(new File(context.getCacheDir(), "image_manager_disk_cache"));
    }

    public static void clearWebCache(Context context) {
        deleteContents(new File(context.getCacheDir(), "WebView"));
        deleteContents(new File(context.getCacheDir(), "org.chromium.android_webview"));
    }

    public static void clearSongCache() {
        deleteContents(new File(KugouPaths.downloadCacheDir));
        deleteContents(new File(KugouPaths.radioCacheDir));
    }

    public static void clearMvCache() {
        deleteContents(new File(KugouPaths.mvCacheDir));
    }

    public static void clearTempFiles() {
        File[] files = KGCommonApplication.getContext().getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile() && f.getName().endsWith(".tmp")) {
                f.delete();
            }
        }
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a folder that does not exist or is not a directory, so an
        // absent cache is left alone.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Children go first because File.delete only removes a directory once it is empty.
                deleteContents(f);
            }
            f.delete();
        }
    }
}
