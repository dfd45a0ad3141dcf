package com.zaltatro.common.utils;

public class SoftKeyboardHelper {
    public static void observe(Object p0, com.zaltatro.common.utils.SoftKeyboardHelper.OnKeyboardChangeListener p1) {
    }

    public interface OnKeyboardChangeListener {
        default void onKeyboardHide(int p0) {
        }

        default void onKeyboardShow(int p0) {
        }
    }
}
