/*
 * post takes a runnable and returns without running or scheduling it.
 */
package com.zaltatro.common.utils;

public class TaskRunner {
    public static void post(Runnable runnable) {
    }
}
