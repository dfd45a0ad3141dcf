package com.zaltatro.android.netmusic.discovery.entity;

/** The newest albums' entry on the discovery page: its cover. */
public class NewAlbumItem {
    public String imageUrl;
}
