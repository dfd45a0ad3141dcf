/*
 * Immutable pair of a boolean and a millisecond time, both final and set only by the constructor.
 */
package com.zaltatro.android.mymusic.event;

public class TimedFlag {
    private final boolean enabled;
    private final long timeMillis;

    public TimedFlag(boolean enabled, long timeMillis) {
        this.enabled = enabled;
        this.timeMillis = timeMillis;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public long getTimeMillis() {
        return timeMillis;
    }
}
