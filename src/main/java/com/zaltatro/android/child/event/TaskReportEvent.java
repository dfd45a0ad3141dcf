package com.zaltatro.android.child.event;

/**
 * A task report from the web pages.
 */
public class TaskReportEvent {
    public final String data;

    public TaskReportEvent(String data) {
        this.data = data;
    }
}
