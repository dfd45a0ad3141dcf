/*
 * A process-wide single registry, created on the first getInstance call; its getPageId returns
 * null for every url.
 */
package com.zaltatro.common.base.page;

public class PageIdRegistry {
    private static volatile PageIdRegistry sInstance;

    public static PageIdRegistry getInstance() {
        if (sInstance == null) {
            synchronized (PageIdRegistry.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance; volatile lets other threads see the finished object.
                if (sInstance == null) {
                    sInstance = new PageIdRegistry();
                }
            }
        }
        return sInstance;
    }

    public Integer getPageId(String url) { return null;
    }
}
