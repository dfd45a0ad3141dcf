/*
 * Carries a playlist's global id, owner's user id and listen count; each setter returns this so an
 * event is built in one chain before it is posted.
 */
package com.zaltatro.android.netmusic.bills.special.superior.event;

/** Posted when a playlist's header learnt how often the list was listened to. */
public class PlaylistListenCountEvent {
    private String globalId;
    private long userId;
    /**
     * Stays 0 until setCount is called.
     */
    private long count;

    public PlaylistListenCountEvent setGlobalId(String globalId) {
        this.globalId = globalId;
        return this;
    }

    public PlaylistListenCountEvent setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    public PlaylistListenCountEvent setCount(long count) {
        this.count = count;
        return this;
    }

    public String getGlobalId() {
        return globalId;
    }

    public long getUserId() {
        return userId;
    }

    public long getCount() {
        return count;
    }
}
