package com.zaltatro.common.utils;

public class PageStayTracker {
    public static PageStayTracker getInstance() { return null;
    }

    public void onPageEnd(String p0) {
    }

    public void onPageStart(String p0, Object p1) {
    }
}
