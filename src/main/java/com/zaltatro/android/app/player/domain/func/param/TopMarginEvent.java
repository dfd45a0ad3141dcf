package com.zaltatro.android.app.player.domain.func.param;

/** The height of the player page's top area, which the parts below it keep clear. */
public class TopMarginEvent {
    private final int topMargin;

    public TopMarginEvent(int topMargin) {
        this.topMargin = topMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getMargin() {
        return topMargin;
    }
}
