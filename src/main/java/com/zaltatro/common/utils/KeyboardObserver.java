package com.zaltatro.common.utils;

import android.view.View;

public class KeyboardObserver {
    public static void observe(View p0, com.zaltatro.common.utils.KeyboardObserver.Listener p1) {
    }

    public interface Listener {
        default void onKeyboardHidden(int p0) {
        }

        default void onKeyboardShown(int p0) {
        }
    }
}
