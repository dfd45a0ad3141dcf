package com.zaltatro.android.netmusic.discovery.adapter;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGSong;

/** The discovery lists' texts: a song's line under its name, its singer and album. */
public class DiscoveryHelper {

    public static String getSubtitle(KGSong song) {
        String singer = song.getSingerName() == null ? "" : song.getSingerName();
        return TextUtils.isEmpty(song.getAlbumName()) ? singer : singer + " - " + song.getAlbumName();
    }
}
