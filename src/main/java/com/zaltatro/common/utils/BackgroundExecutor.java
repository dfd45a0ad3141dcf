package com.zaltatro.common.utils;

public class BackgroundExecutor {
    public static Object a() { return null;
    }

    public void execute(Object p0) {
    }

    public static BackgroundExecutor getInstance() { return null;
    }
}
