package com.zaltatro.android.app.player.domain.func.param;

/** The page's hint was shown (true) or hidden (false). */
public class HintShowEvent {
    public final boolean shown;

    public HintShowEvent(boolean shown) {
        this.shown = shown;
    }
}
