package com.zaltatro.android.mymusic.event;

/**
 * Tells the main screen that the user's music proved valid on one side: 1 the local songs (with what was found),
 * 2 the cloud playlists.
 */
public class ValidMusicEvent {
    private final int type;
    private final String data;

    public ValidMusicEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
