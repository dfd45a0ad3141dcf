package com.zaltatro.android.app.player.entity;

/** The favourites count of the song playing: its list key and id, its count and whether it has news. */
public class FavInfo {
    public String key;
    public long id;
    public int count;
    public boolean hasNew;
}
