package com.zaltatro.android.child.event;

/**
 * Posted when the sleep alarm is set (type, chosen position) or cleared (-1).
 */
public class AlarmStateEvent {
    public final int type;
    public final int position;

    public AlarmStateEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }
}
