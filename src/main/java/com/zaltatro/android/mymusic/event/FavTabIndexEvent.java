package com.zaltatro.android.mymusic.event;

/** The favourites page is to show the tab at this index. */
public class FavTabIndexEvent {

    public int index;

    public FavTabIndexEvent(int index) {
        this.index = index;
    }
}
