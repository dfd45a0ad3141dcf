package com.zaltatro.android.app.personalfm.middlepage;

/** The personal radio's middle page state: the play position it shows and whether it must reload. */
public class MiddlePageDataManager {

    private static final MiddlePageDataManager INSTANCE = new MiddlePageDataManager();

    /** Set to let the next song change through without the middle page taking it. */
    public boolean skipInterceptNext;
    private int playPos = -1;
    private boolean stale = true;

    public static MiddlePageDataManager getInstance() {
        return INSTANCE;
    }

    public void refreshState() {
        stale = true;
    }

    public void reset() {
        playPos = -1;
        stale = true;
        skipInterceptNext = false;
    }

    public void setPlayPos(int playPos) {
        this.playPos = playPos;
        stale = false;
    }

    public int getPlayPos() {
        return playPos;
    }
}
