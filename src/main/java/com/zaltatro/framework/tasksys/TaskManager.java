package com.zaltatro.framework.tasksys;

/** The user's task list as last fetched; reset drops it when the user changes, refresh asks for it again. */
public class TaskManager {

    private static final TaskManager INSTANCE = new TaskManager();

    private boolean stale = true;
    private long refreshedAt;

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public static void reset() {
        INSTANCE.stale = true;
        INSTANCE.refreshedAt = 0;
    }

    public void refresh() {
        stale = false;
        refreshedAt = System.currentTimeMillis();
    }

    public void release() {
        stale = true;
    }

    public boolean isStale() {
        return stale;
    }
}
