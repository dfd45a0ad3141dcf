package com.zaltatro.fanxing.shortvideo;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;

/** The short videos kept on this device (files under the cache's "short_video" folder). */
public class ShortVideoCache {

    public static File getDir() {
        return new File(KGCommonApplication.getContext().getCacheDir(), "short_video");
    }

    /** Forgets them all (at sign-out). */
    public static void clear() {
        File[] files = getDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
