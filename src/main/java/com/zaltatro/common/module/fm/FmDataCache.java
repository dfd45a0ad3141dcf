package com.zaltatro.common.module.fm;

import com.zaltatro.common.module.fm.model.RadioEntry;

/** The radio channel that plays now and the song it last announced, for the playing bar. */
public class FmDataCache {

    private static long channelId;
    private static RadioEntry currentRadio;
    private static String songName;
    private static String singerName;

    public static synchronized void setChannelId(long id) {
        channelId = id;
    }

    /** Looks the channel up again among the known radios. */
    public static synchronized void reload() {
        currentRadio = RadioManager.findRadio(channelId);
    }

    public static synchronized void setSong(String song, String singer) {
        songName = song;
        singerName = singer;
    }

    public static synchronized RadioEntry getCurrentRadio() {
        return currentRadio;
    }

    public static synchronized String getSongName() {
        return songName;
    }

    public static synchronized String getSingerName() {
        return singerName;
    }
}
