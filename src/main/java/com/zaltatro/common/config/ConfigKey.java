/*
 * Keys match by name alone: equals and hashCode use only it, so two separately built keys with the
 * same text find one map entry.
 */
package com.zaltatro.common.config;

/** A key into the server-sent configuration. */
public class ConfigKey {
    public static final ConfigKey UPDATE_STATE = new ConfigKey("listen.update_state");
    public static final ConfigKey UPDATE_VERSION = new ConfigKey("listen.update_version");
    public static final ConfigKey FM_ENABLED = new ConfigKey("listen.fm_enabled");
    public static final ConfigKey WECHAT_SERVICE_NAME = new ConfigKey("listen.wechat_service_name");

    public final String name;

    /**
     * Always the same string as name; both come from the one constructor argument.
     */
    public final String key;

    /**
     * A null name makes equals and hashCode throw.
     */
    public ConfigKey(String name) {
        this.name = name;
        this.key = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConfigKey && name.equals(((ConfigKey) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
