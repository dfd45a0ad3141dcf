package com.zaltatro.android.mymusic.event;

/**
 * Tells the local music pages that their songs changed: the kind of change and how many songs it touched.
 */
public class LocalMusicUpdateEvent {
    private final int type;
    private final int count;

    public LocalMusicUpdateEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
