package com.zaltatro.android.app.video.player;

/** Posted when a work (a singing or reading work of a song) is deleted, so lists drop it. */
public class DynamicDeletedEvent {

    public final int workId;
    public final int songId;

    public DynamicDeletedEvent(int workId, int songId) {
        this.workId = workId;
        this.songId = songId;
    }
}
