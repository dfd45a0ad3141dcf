package com.zaltatro.android.musiccircle.event;

/** Posted when a dynamic's state changed on the server (type 0: it is gone), so the lists showing it reload. */
public class DynamicNotifyEvent {
    public final int type;
    public final String id;

    public DynamicNotifyEvent(int type, String id) {
        this.type = type;
        this.id = id;
    }
}
