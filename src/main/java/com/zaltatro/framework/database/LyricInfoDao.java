package com.zaltatro.framework.database;

import android.text.TextUtils;

import com.zaltatro.framework.lyric.LyricData;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric.model.LyricInfo;

/** The lyric record of a song: the lyric loaded for it, while it is the one the lyric views hold. */
public class LyricInfoDao {

    /** Null when no lyric is loaded, or the loaded one belongs to another song than {@code songKey}. */
    public static LyricInfo getLyricInfo(String songKey) {
        LyricManager manager = LyricManager.getInstance();
        LyricData data = manager.getLyricData();
        String lyricKey = manager.getLyricKey();
        if (data == null || (!TextUtils.isEmpty(lyricKey) && !TextUtils.equals(lyricKey, songKey))) {
            return null;
        }
        return new LyricInfo(data.getLyricId());
    }
}
