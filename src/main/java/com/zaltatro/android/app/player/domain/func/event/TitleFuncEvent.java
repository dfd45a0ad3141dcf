package com.zaltatro.android.app.player.domain.func.event;

/**
 * A click on the player page's title bar (1 back, 2 share, 3 follow, 4 the mode button, 5 grade),
 * or a change it shows (21: the map button's visibility, in value).
 */
public class TitleFuncEvent {
    public final short type;
    public final int value;

    public TitleFuncEvent(short type) {
        this(type, 0);
    }

    public TitleFuncEvent(short type, int value) {
        this.type = type;
        this.value = value;
    }
}
