package com.zaltatro.android.audiobook.programselect.event;

/** An album's fee, album or auto-buy state arrived: the program select dialog shows it again. */
public class ProgramSelectRefreshEvent {

    private final int albumId;

    public ProgramSelectRefreshEvent(int albumId) {
        this.albumId = albumId;
    }

    public int getAlbumId() {
        return albumId;
    }
}
