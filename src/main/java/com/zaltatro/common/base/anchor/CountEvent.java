package com.zaltatro.common.base.anchor;

/** One outcome of AnchorCountManager's count request, posted on the default EventBus. */
public class CountEvent {
    public final boolean success;
    public final int count;

    public CountEvent(boolean success, int count) {
        this.success = success;
        this.count = count;
    }
}
