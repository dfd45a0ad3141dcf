package com.zaltatro.common.preferences.provider;

public class SettingMap {
    public SettingMap() {
    }

    public Object get(String p0) { return null;
    }

    public Object keySet() { return null;
    }

    public void put(String p0, Object p1) {
    }
}
