package com.zaltatro.common.config.entity;

/**
 * Holds the config strings and cursor id that ConfigRequest.fetch returns.
 */
public class ConfigResult {
    public java.util.List<String> configs;

    public int cursorId;
}
