package com.zaltatro.framework.database;

import android.text.TextUtils;

import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric.entity.LyricData;

/** The lyric of a song, while it is the one the lyric views hold; null otherwise. */
public class LyricDao {

    public static LyricData query(String songKey) {
        LyricManager manager = LyricManager.getInstance();
        com.zaltatro.framework.lyric.LyricData data = manager.getLyricData();
        String lyricKey = manager.getLyricKey();
        if (data == null || (!TextUtils.isEmpty(lyricKey) && !TextUtils.equals(lyricKey, songKey))) {
            return null;
        }
        return new LyricData(data.getLines(), data.getLyricId());
    }
}
