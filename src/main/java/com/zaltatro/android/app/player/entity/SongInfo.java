package com.zaltatro.android.app.player.entity;

/** What the player page knows of a song: its favourites count. */
public class SongInfo {
    public int count;
}
