package com.zaltatro.android.child.state;

/**
 * Asks the task centre web page to refresh: payload as given, else type and taskId.
 */
public class TaskCenterRefreshEvent {
    public String payload;
    public int type;
    public int taskId;
    public String content;
}
