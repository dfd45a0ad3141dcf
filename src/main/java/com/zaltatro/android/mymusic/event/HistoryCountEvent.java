package com.zaltatro.android.mymusic.event;

/** How many rows a tab of the recently played page holds now; type 1: playlists, 2: albums. */
public class HistoryCountEvent {
    private final int type;
    private final int count;

    public HistoryCountEvent(int type, int count) {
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
