package com.zaltatro.android.mymusic.playlist.event;

/** The height of a row of the recommended playlists, so that the page can make room for two. */
public class RecHeightEvent {
    private final int height;

    public RecHeightEvent(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
