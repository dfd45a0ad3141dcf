package com.zaltatro.android.mymusic.event;

/** A favourites tab entered (show) or left its edit mode. */
public class FavEditEvent {

    private final boolean show;
    private final int tabIndex;

    public FavEditEvent(boolean show, int tabIndex) {
        this.show = show;
        this.tabIndex = tabIndex;
    }

    public boolean isShow() {
        return show;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
