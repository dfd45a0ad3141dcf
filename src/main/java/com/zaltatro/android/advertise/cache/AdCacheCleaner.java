package com.zaltatro.android.advertise.cache;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;

/** Deletes the cached ad creatives (the "ad" folder of the app's cache) when the main screen starts. */
public class AdCacheCleaner {

    public static void clean() {
        File dir = new File(KGCommonApplication.getContext().getCacheDir(), "ad");
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            f.delete();
        }
    }
}
