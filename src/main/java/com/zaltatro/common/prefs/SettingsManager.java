package com.zaltatro.common.prefs;

public class SettingsManager {
    public Object getCurrentUserKey() { return null;
    }

    public static SettingsManager getInstance() { return null;
    }

    public Object getString(String p0, String p1) { return null;
    }

    public void putString(String p0, Object p1) {
    }
}
