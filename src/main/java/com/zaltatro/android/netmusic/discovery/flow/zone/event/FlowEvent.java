package com.zaltatro.android.netmusic.discovery.flow.zone.event;

/**
 * Posted on the event bus when a moment's counts change: type 1 its comment count, type 2 its likes.
 * zoneType and zoneId name the moment; count is the new count.
 */
public class FlowEvent {
    public final int type;
    public final int zoneType;
    public final int zoneId;
    public final int count;

    public FlowEvent(int type, int zoneType, int zoneId, int count) {
        this.type = type;
        this.zoneType = zoneType;
        this.zoneId = zoneId;
        this.count = count;
    }
}
