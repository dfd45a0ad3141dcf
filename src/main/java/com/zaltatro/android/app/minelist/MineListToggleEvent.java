package com.zaltatro.android.app.minelist;

/** Posted when a mine list's title bar offers its buttons (true) or the user closes them (false). */
public class MineListToggleEvent {
    public final boolean shown;

    public MineListToggleEvent(boolean shown) {
        this.shown = shown;
    }
}
