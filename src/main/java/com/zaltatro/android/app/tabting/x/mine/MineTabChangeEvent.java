package com.zaltatro.android.app.tabting.x.mine;

/** A value of the mine tab changed (its key and new value). */
public class MineTabChangeEvent {
    private final String key;
    private final String value;

    public MineTabChangeEvent(String key, String value) {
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
