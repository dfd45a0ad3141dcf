package com.zaltatro.framework.netmusic.data.entity;

/** A song of a rank list, as the server sends it: its names and the rank icon to show. */
public class RankSong {
    private String songName;
    private String singerName;
    private int iconType;

    public String getSongName() {
        return songName;
    }

    public String getSingerName() {
        return singerName;
    }

    public int getIconType() {
        return iconType;
    }
}
