package com.zaltatro.android.app.player.domain.menu.font.util;

import com.zaltatro.common.constant.KugouPaths;

import java.io.File;

/** The lyric fonts' files: one file per font id in the lyric font folder. */
public class FontFileUtil {

    public static String getFontFileName(int fontId) {
        return "font_" + fontId + ".ttf";
    }

    public static String getFontPath(String fileName) {
        return KugouPaths.lyricFontDir + fileName;
    }

    /** The font's file is there. */
    public static boolean isDownloaded(int fontId) {
        return new File(getFontPath(getFontFileName(fontId))).isFile();
    }

    /** The font's file is there and not empty, so it can be loaded. */
    public static boolean isFontReady(int fontId) {
        File file = new File(getFontPath(getFontFileName(fontId)));
        return file.isFile() && file.length() > 0;
    }
}
