package com.zaltatro.common.utils;

import android.view.View;

public class SoftKeyboardHelper {
    public static void observe(View p0, com.zaltatro.common.utils.SoftKeyboardHelper.OnKeyboardChangeListener p1) {
    }

    public interface OnKeyboardChangeListener {
        default void onKeyboardHide(int p0) {
        }

        default void onKeyboardShow(int p0) {
        }
    }
}
