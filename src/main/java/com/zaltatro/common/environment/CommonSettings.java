package com.zaltatro.common.environment;

public class CommonSettings {
    public static CommonSettings getInstance() { return null;
    }

    public int getInt(int p0, int p1) { return 0;
    }
}
