/*
 * Keeps one shared instance, made on first use and reached through getInstance, which callers hand
 * Runnables to through execute.
 */
package com.zaltatro.common.utils;

public class ThreadPoolUtil {
    public void execute(Runnable runnable) {
    }

    private static volatile ThreadPoolUtil sInstance;

    public static ThreadPoolUtil getInstance() {
        // Double-checked locking: the volatile field means other threads see the instance only
        // once it is fully built, and the lock lets only one thread create it.
        if (sInstance == null) {
            synchronized (ThreadPoolUtil.class) {
                if (sInstance == null) {
                    sInstance = new ThreadPoolUtil();
                }
            }
        }
        return sInstance;
    }
}
