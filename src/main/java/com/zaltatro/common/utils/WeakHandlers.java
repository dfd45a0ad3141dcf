package com.zaltatro.common.utils;

public class WeakHandlers {
    public interface WeakMainHandler {
    }

    public interface WeakWorkHandler {
    }
}
