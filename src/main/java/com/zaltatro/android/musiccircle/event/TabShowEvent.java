package com.zaltatro.android.musiccircle.event;

/** The tab that holds the music circle was shown (true) or left (false). */
public class TabShowEvent {
    private final boolean show;

    public TabShowEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
