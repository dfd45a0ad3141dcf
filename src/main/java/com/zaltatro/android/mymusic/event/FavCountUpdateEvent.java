package com.zaltatro.android.mymusic.event;

/** The count event as a tab posts it; the favourites page hears it as a FavTabCountEvent. */
public class FavCountUpdateEvent extends FavTabCountEvent {

    public void setCount(int count) {
        this.value = count;
    }

    public void setType(int type) {
        this.type = type;
    }
}
