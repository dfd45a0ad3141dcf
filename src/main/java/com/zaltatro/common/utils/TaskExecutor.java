/*
 * A lazily created, shared TaskExecutor; execute takes a runnable and never runs it.
 */
package com.zaltatro.common.utils;

public class TaskExecutor {
    public void execute(Runnable runnable) {
    }

    private static volatile TaskExecutor sInstance;

    public static TaskExecutor getInstance() {
        if (sInstance == null) {
            synchronized (TaskExecutor.class) {
                // The second check under the lock stops racing first calls from creating two
                // executors.
                if (sInstance == null) {
                    sInstance = new TaskExecutor();
                }
            }
        }
        return sInstance;
    }
}
