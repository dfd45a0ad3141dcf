package com.zaltatro.android.musiccircle.Utils;

/** Whether a new follow-flow notice arrived that the music circle has not shown yet. */
public class FlowNoticeState {

    private static final FlowNoticeState INSTANCE = new FlowNoticeState();

    private volatile boolean hasNew;

    public static FlowNoticeState getInstance() {
        return INSTANCE;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
