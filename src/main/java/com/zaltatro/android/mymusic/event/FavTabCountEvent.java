package com.zaltatro.android.mymusic.event;

/** A favourites tab's item count changed: the type names the tab (its position), the value is the count. */
public class FavTabCountEvent {

    protected int value;
    protected int type;

    public int getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
