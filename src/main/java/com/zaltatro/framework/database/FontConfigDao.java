package com.zaltatro.framework.database;

import com.zaltatro.framework.font.FontConfig;
import com.zaltatro.framework.font.FontInfo;

/** The lyric font setting as the lock screen reads it: the chosen font's id, -1 for the default font. */
public class FontConfigDao {

    public static FontConfig getCurrentConfig() {
        FontInfo font = FontDao.getCurrentFont();
        return new FontConfig(font == null ? -1 : font.getId());
    }
}
