package com.zaltatro.android.share.countersign.event;

/** A song list's favourite state changed (true: now a favourite). */
public class FavStateEvent {
    public boolean isFav;

    public FavStateEvent(boolean isFav) {
        this.isFav = isFav;
    }
}
