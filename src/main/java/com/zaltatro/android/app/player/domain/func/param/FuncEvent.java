package com.zaltatro.android.app.player.domain.func.param;

/**
 * A request to the player page's function bars, or a change they show: its type (2: the title's
 * lyric button, 5: the bottom bar's more button, 48: the song's like state) and its value.
 */
public class FuncEvent {
    public final short type;
    public final Object data;

    public FuncEvent(short type) {
        this(type, null);
    }

    public FuncEvent(short type, Object data) {
        this.type = type;
        this.data = data;
    }
}
