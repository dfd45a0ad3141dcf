package com.zaltatro.android.netmusic.discovery.advertise.model;

/** A banner ad: its id, picture and link. */
public class BannerAdItem {
    public int id;
    public String imageUrl;
    public String link;
}
