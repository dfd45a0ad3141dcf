/*
 * Forwards support and foreground config changes to a single static listener, and drops them
 * silently while none is set.
 */
package com.zaltatro.common.config;

public class ConfigChangeDispatcher {
    private static ConfigChangeListener listener;

    public static void notifySupportChange(String key, String newValue) {
        // Copied once so the null check and the call use the same listener.
        ConfigChangeListener current = ConfigChangeDispatcher.listener;
        if (current != null) {
            current.onSupportConfigChange(key, newValue);
        }
    }

    public static void notifyForeChange(String key, String newValue) {
        ConfigChangeListener current = ConfigChangeDispatcher.listener;
        if (current != null) {
            current.onForeConfigChange(key, newValue);
        }
    }
}
