package com.zaltatro.android.mymusic;

/** A song of the lists changed its state (e.g. its download): the song's key (its hash) and the new state. */
public class MusicChangeEvent {
    private final String key;
    private final int state;

    public MusicChangeEvent(String key, int state) {
        this.key = key;
        this.state = state;
    }

    public String getKey() {
        return key;
    }

    public int getState() {
        return state;
    }
}
