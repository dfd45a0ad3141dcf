package com.zaltatro.android.app.player.domain.func.param;

/** The page's hint is to be offered (true) or withdrawn (false). */
public class HintSwitchEvent {
    public final boolean enabled;

    public HintSwitchEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
