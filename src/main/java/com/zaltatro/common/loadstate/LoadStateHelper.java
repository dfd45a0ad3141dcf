package com.zaltatro.common.loadstate;

public class LoadStateHelper {
    public static Object builder() { return null;
    }
}
