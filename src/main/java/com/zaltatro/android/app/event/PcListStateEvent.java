package com.zaltatro.android.app.event;

/**
 * The computer-synced song lists started (true) or finished (false) loading.
 */
public class PcListStateEvent {
    public final boolean loading;

    public PcListStateEvent(boolean loading) {
        this.loading = loading;
    }
}
