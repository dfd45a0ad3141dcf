package com.zaltatro.common.utils;

public class SdkKeyManager {
    public static SdkKeyManager getInstance() { return null;
    }

    public String getKey(int p0) { return null;
    }
}
