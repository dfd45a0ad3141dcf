package com.zaltatro.android.app.player.event;

/**
 * Posted by the one-tap DJ switch to the player page's effect panel: where it comes from, and
 * either that the effects are cancelled, or the player (EQ) and hardware (DJ) effect modes to turn
 * on (0: none).
 */
public class EqSelectEvent {
    public final String from;
    public final boolean isCancel;
    public final int eqMode;
    public final int djMode;

    public EqSelectEvent(String from, boolean isCancel) {
        this.from = from;
        this.isCancel = isCancel;
        this.eqMode = 0;
        this.djMode = 0;
    }

    public EqSelectEvent(String from, int eqMode, int djMode) {
        this.from = from;
        this.isCancel = false;
        this.eqMode = eqMode;
        this.djMode = djMode;
    }
}
