package com.zaltatro.android.mymusic.event;

/** Whether the "songs on my computer" entrance shows on my music, for the given account. */
public class PcEntranceEvent {
    private final boolean show;
    private final long userId;

    public PcEntranceEvent(boolean show, long userId) {
        this.show = show;
        this.userId = userId;
    }

    public boolean isShow() {
        return show;
    }

    public long getUserId() {
        return userId;
    }
}
