package com.zaltatro.common.utils;

public class SoftKeyboardHelper {
    public static void observe(Object p0, Object p1) {
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardHide(int p0);

        void onKeyboardShow(int p0);
    }
}
