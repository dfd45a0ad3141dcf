package com.zaltatro.common.utils;

public class ThreadPoolUtil {
    public void execute(Runnable p0) {
    }

    public static ThreadPoolUtil getInstance() { return null;
    }
}
