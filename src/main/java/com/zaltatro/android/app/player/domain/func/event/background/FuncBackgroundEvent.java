package com.zaltatro.android.app.player.domain.func.event.background;

/** Work that the player page's function bars ask for off the main thread (2: download the song). */
public class FuncBackgroundEvent {
    public final short type;

    public FuncBackgroundEvent(short type) {
        this.type = type;
    }
}
