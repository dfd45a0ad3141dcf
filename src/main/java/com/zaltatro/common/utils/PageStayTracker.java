/*
 * A lazily created singleton for page start and end callbacks. Both have empty bodies, so the
 * pages and trace ids passed in are dropped.
 */
package com.zaltatro.common.utils;

public class PageStayTracker {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile PageStayTracker sInstance;

    public static PageStayTracker getInstance() {
        if (sInstance == null) {
            synchronized (PageStayTracker.class) {
                if (sInstance == null) {
                    sInstance = new PageStayTracker();
                }
            }
        }
        return sInstance;
    }

    public void onPageEnd(String page) {
    }

    public void onPageStart(String page, com.zaltatro.framework.statistics.easytrace.EasyTraceIds traceId) {
    }
}
