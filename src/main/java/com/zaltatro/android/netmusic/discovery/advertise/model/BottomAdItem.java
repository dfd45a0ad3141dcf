package com.zaltatro.android.netmusic.discovery.advertise.model;

/** An ad shown at the foot of a list: its id, picture and link. */
public class BottomAdItem {
    public int id;
    public String imageUrl;
    public String link;

    public int getId() {
        return id;
    }
}
