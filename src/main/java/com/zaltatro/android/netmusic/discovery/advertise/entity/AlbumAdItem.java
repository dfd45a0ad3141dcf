package com.zaltatro.android.netmusic.discovery.advertise.entity;

/** One ad under an album's songs: its title, picture and the page it opens. */
public class AlbumAdItem {
    public String title;
    public String imageUrl;
    public String jumpUrl;
}
