package com.zaltatro.android.app;

/** Tracks how long the main screen is used; a listener is told of its usage. */
public interface UsageStatsTracker {

    /** Told of the main screen's usage. */
    interface Listener {
    }
}
