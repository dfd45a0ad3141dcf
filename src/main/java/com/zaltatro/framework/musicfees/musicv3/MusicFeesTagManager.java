package com.zaltatro.framework.musicfees.musicv3;

/** The fee tag that the fee pages send along with a purchase (which test group the user is in). */
public class MusicFeesTagManager {

    private static final MusicFeesTagManager INSTANCE = new MusicFeesTagManager();
    private volatile String tag = "";

    public static MusicFeesTagManager getInstance() {
        return INSTANCE;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag == null ? "" : tag;
    }
}
