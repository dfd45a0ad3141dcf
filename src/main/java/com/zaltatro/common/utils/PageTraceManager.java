/*
 * A lazily created, process-wide instance whose trace and end methods have empty bodies, dropping
 * what is passed in.
 */
package com.zaltatro.common.utils;

public class PageTraceManager {
    public void end(String page) {
    }

    private static volatile PageTraceManager sInstance;

    public static PageTraceManager getInstance() {
        if (sInstance == null) {
            synchronized (PageTraceManager.class) {
                // Checked again under the lock, since two threads can both pass the outer null
                // test.
                if (sInstance == null) {
                    sInstance = new PageTraceManager();
                }
            }
        }
        return sInstance;
    }

    public void trace(String page, com.zaltatro.framework.statistics.easytrace.EasyTraceIds traceIds) {
    }
}
