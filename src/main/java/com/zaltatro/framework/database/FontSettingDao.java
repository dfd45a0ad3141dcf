package com.zaltatro.framework.database;

import com.zaltatro.framework.font.FontInfo;

/** The lyric font that the user chose, as the lyric share pages read it (none: the default font). */
public class FontSettingDao {

    public static FontInfo getSelectedFont() {
        return FontDao.getCurrentFont();
    }
}
