package com.zaltatro.common.utils;

public class ContextProvider {
    public static Object getContext() { return null;
    }
}
