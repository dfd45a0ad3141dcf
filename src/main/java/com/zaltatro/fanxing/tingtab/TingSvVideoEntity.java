package com.zaltatro.fanxing.tingtab;

/** One short video of the listen tab's short-video card: its title, song, list cover and views. */
public class TingSvVideoEntity {
    public String title;
    public String song;
    public String listCover;
    public long views;

    public String getListCover() {
        return listCover;
    }

    public String getSong() {
        return song;
    }
}
