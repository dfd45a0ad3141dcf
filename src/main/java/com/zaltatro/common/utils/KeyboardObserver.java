package com.zaltatro.common.utils;

public class KeyboardObserver {
    public static void observe(Object p0, Object p1) {
    }

    public interface Listener {
        void onKeyboardHidden(int p0);

        void onKeyboardShown(int p0);
    }
}
