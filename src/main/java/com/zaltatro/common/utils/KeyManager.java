package com.zaltatro.common.utils;

public class KeyManager {
    public static KeyManager getInstance() { return null;
    }

    public Object getKey(int p0) { return null;
    }
}
