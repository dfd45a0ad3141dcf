package com.zaltatro.android.netmusic.discovery.adapter;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGSong;

/** The custom line under a song's name: its remark when it has one, else its singer. */
public class SongDescHelper {

    public static String getDescription(KGSong song) {
        if (song == null) {
            return "";
        }
        return TextUtils.isEmpty(song.getRemark()) ? song.getSingerName() : song.getRemark();
    }
}
