package com.zaltatro.common.utils;

public class TaskRunner {
    public static void post(Object p0) {
    }
}
