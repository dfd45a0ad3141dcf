package com.zaltatro.common.config.entity;

public class ConfigResult {
    public Object configs;

    public String cursorId;
}
