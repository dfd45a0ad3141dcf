package com.zaltatro.babu.file;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;

/**
 * Where fetched lyric files are kept: one file per lyric id in the app's "lyrics" folder, so a
 * lyric fetched once is read from there after.
 */
public final class LyricFileUtils {

    private LyricFileUtils() {
    }

    public static String getLyricFilePath(String id) {
        File dir = new File(KGCommonApplication.getContext().getFilesDir(), "lyrics");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, id).getPath();
    }
}
