package com.zaltatro.common.app.lifecycle;

public class AppStateManager {
    public void addListener(Object p0) {
    }

    public static AppStateManager getInstance() { return null;
    }

    public boolean isForeground() { return false;
    }

    public void removeListener(Object p0) {
    }
}
