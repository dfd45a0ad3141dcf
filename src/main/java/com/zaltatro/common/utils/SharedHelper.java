package com.zaltatro.common.utils;

public class SharedHelper {
    public void dismiss() {
    }

    public void show(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, boolean p7) {
    }
}
