package com.zaltatro.android.netmusic.discovery.entity;

/** The newest songs' entry on the discovery page: its cover. */
public class NewSongItem {
    public String imageUrl;
}
