package com.zaltatro.android.app.player.domain.func.event;

/** A button of the title's compact player bar was clicked (1: the map). */
public class TitleButtonEvent {
    public final int button;

    public TitleButtonEvent(int button) {
        this.button = button;
    }
}
