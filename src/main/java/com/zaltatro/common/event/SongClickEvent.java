package com.zaltatro.common.event;

import com.zaltatro.android.common.entity.KGSong;

/** Posted on the event bus when a listed song is tapped, with the song. */
public class SongClickEvent {
    private final KGSong song;

    public SongClickEvent(KGSong song) {
        this.song = song;
    }

    public KGSong getSong() {
        return song;
    }
}
