package com.zaltatro.android.mv.event;

/**
 * Posted when the MV of one song (by its mix id) is known.
 */
public class MvSongEvent {
    public long songId;

    public MvSongEvent(long songId) {
        this.songId = songId;
    }
}
