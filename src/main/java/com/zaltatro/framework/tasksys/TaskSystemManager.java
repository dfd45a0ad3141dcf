package com.zaltatro.framework.tasksys;

/** The task system's run state: started, paused by a queue change, and the coupon a forced refresh uses. */
public class TaskSystemManager {

    private static final TaskSystemManager INSTANCE = new TaskSystemManager();

    private boolean running;
    private boolean queueChanged;
    private String couponId;

    public static TaskSystemManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        running = true;
    }

    public void resume() {
        running = true;
    }

    public void onQueueChanged() {
        queueChanged = true;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /** Drops the cached tasks so the next read fetches them, now with the coupon. */
    public void forceRefresh(boolean now) {
        TaskManager.reset();
        if (now) {
            TaskManager.getInstance().refresh();
        }
        queueChanged = false;
    }

    public String getCouponId() {
        return couponId;
    }
}
