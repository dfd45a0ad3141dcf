/*
 * Carries one follow change of a star's singer account. The singer id is fixed; the status and the
 * handled flag change in place, and both setters return the same event so calls chain.
 */
package com.zaltatro.android.userCenter.event;

/** A star's singer account was followed (status 1) or unfollowed (0); handled once the user's page took it in. */
public class SingerFollowEvent {
    private final long singerId;
    private int followStatus;
    private boolean handled;

    public SingerFollowEvent(long singerId, int followStatus) {
        this.singerId = singerId;
        this.followStatus = followStatus;
    }

    public long getSingerId() {
        return singerId;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public SingerFollowEvent setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
        return this;
    }

    public boolean isHandled() {
        return handled;
    }

    /**
     * Marks the event as taken in and returns the event itself, so a receiver can chain this after
     * setFollowStatus.
     */
    public SingerFollowEvent setHandled(boolean handled) {
        this.handled = handled;
        return this;
    }

    @Override
    public String toString() {
        return "SingerFollowEvent{singerId=" + singerId + ", followStatus=" + followStatus + ", handled=" + handled + "}";
    }
}
