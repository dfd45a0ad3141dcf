/*
 * Gives one process-wide instance, created on first use under double-checked locking on a volatile
 * field so racing threads share the same object.
 */
package com.zaltatro.common.environment;

public class EnvironmentStore {
    private static volatile EnvironmentStore sInstance;

    public static EnvironmentStore getInstance() {
        if (sInstance == null) {
            synchronized (EnvironmentStore.class) {
                if (sInstance == null) {
                    sInstance = new EnvironmentStore();
                }
            }
        }
        return sInstance;
    }

    public void put(int key, String value) {
    }
}
