package com.zaltatro.android.aiRead.event;

/** The making flow opened from a container has ended: its pages close. */
public class ContainerEvent {
    public final int containerId;

    public ContainerEvent(int containerId) {
        this.containerId = containerId;
    }
}
