package com.zaltatro.common.statistics.easytrace;

/**
 * One field of a trace line: its key and its value as text.
 */
public class KeyValue {

    private final String key;
    private final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
