package com.zaltatro.android.musiccircle.event;

/** The music zone page, just opened from a comment page, loads its dynamics (silently: without its loading view). */
public class MusicZoneRefreshEvent {
    public final boolean silent;

    public MusicZoneRefreshEvent(boolean silent) {
        this.silent = silent;
    }
}
