package com.zaltatro.android.mymusic.playlist.event;

/** A playlist's state (such as its download state) has changed. */
public class PlaylistStateEvent {
    private final int playlistId;
    private final int state;

    public PlaylistStateEvent(int playlistId, int state) {
        this.playlistId = playlistId;
        this.state = state;
    }

    public int getPlaylistId() {
        return playlistId;
    }

    public int getState() {
        return state;
    }
}
