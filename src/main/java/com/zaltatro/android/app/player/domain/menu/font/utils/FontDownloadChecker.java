package com.zaltatro.android.app.player.domain.menu.font.utils;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;

/** Removes unfinished font downloads (".tmp" files of the fonts folder) left by an earlier run. */
public class FontDownloadChecker {

    public static void check() {
        File[] files = new File(KGCommonApplication.getContext().getFilesDir(), "fonts").listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.getName().endsWith(".tmp")) {
                f.delete();
            }
        }
    }
}
