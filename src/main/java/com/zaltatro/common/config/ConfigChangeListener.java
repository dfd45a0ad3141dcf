/*
 * Receives each config change as key and new value, of support or foreground kind.
 */
package com.zaltatro.common.config;

public interface ConfigChangeListener {
    void onSupportConfigChange(String key, String newValue);

    void onForeConfigChange(String key, String newValue);
}
