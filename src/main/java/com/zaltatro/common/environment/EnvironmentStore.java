package com.zaltatro.common.environment;

public class EnvironmentStore {
    public static EnvironmentStore getInstance() { return null;
    }

    public void put(int p0, String p1) {
    }
}
