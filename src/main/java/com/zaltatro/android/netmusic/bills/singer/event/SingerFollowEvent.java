/*
 * Carries one follow change for a singer. Whether it came from a web page is fixed when the event
 * is built, while the singer id, follow state and refresh flag are set afterwards and stay 0 or
 * false until a setter runs.
 */
package com.zaltatro.android.netmusic.bills.singer.event;

/** A singer was followed or unfollowed from a web page. */
public class SingerFollowEvent {

    /**
     * Final, so the source of the change cannot be altered after construction.
     */
    private final boolean fromWeb;
    private int singerId;
    private boolean follow;
    private boolean needRefresh;

    public SingerFollowEvent(boolean fromWeb) {
        this.fromWeb = fromWeb;
    }

    public boolean isFromWeb() {
        return fromWeb;
    }

    public int getSingerId() {
        return singerId;
    }

    public void setSingerId(int singerId) {
        this.singerId = singerId;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
