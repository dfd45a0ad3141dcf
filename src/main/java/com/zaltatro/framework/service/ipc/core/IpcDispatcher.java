package com.zaltatro.framework.service.ipc.core;

/**
 * Sends a task to run beside the service under a key, once that service's side has started.
 */
public class IpcDispatcher {
    public static void post(String key, Runnable task) {
        ServiceLocator.post(key, task);
    }
}
