package com.zaltatro.android.app.event;

/**
 * The pages that show the user's data should load it again; forced, even if it seems current.
 */
public class RefreshEvent {
    public final boolean force;

    public RefreshEvent() {
        this(false);
    }

    public RefreshEvent(boolean force) {
        this.force = force;
    }
}
