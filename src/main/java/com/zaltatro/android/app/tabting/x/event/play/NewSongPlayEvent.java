package com.zaltatro.android.app.tabting.x.event.play;

import com.zaltatro.android.common.entity.KGSong;

/** Posted when a song of the new songs list is played from its row. */
public class NewSongPlayEvent {
    public final KGSong song;

    public NewSongPlayEvent(KGSong song) {
        this.song = song;
    }
}
