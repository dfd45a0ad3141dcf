package com.zaltatro.android.app.player.domain.lyric.event;

/** A state of the page's lyric told to its other parts (19: the lyric view breathes again, so the title redraws its cast icon). */
public class LyricStateEvent {
    public final short type;

    public LyricStateEvent(short type) {
        this.type = type;
    }
}
