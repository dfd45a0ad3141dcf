package com.zaltatro.android.app.player.domain.lyric.event;

/**
 * A lyric notice between the player page's parts: 16 sliding to a time (data: the time), 17 a slide starts,
 * 18 it ends, 19 the highlight colour changed (data: the colour).
 */
public class LyricEvent {
    public final short type;
    public final Object data;

    public LyricEvent(short type) {
        this(type, null);
    }

    public LyricEvent(short type, Object data) {
        this.type = type;
        this.data = data;
    }
}
