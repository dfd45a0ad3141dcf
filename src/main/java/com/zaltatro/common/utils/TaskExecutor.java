package com.zaltatro.common.utils;

public class TaskExecutor {
    public void execute(Runnable p0) {
    }

    public static TaskExecutor getInstance() { return null;
    }
}
