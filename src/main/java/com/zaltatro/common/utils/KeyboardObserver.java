/*
 * Keyboard show and hide hooks: observe registers nothing, and both listener callbacks default to
 * empty, so implementers override only what they need.
 */
package com.zaltatro.common.utils;

import android.view.View;

public class KeyboardObserver {
    public static void observe(View view, com.zaltatro.common.utils.KeyboardObserver.Listener listener) {
    }

    public interface Listener {
        default void onKeyboardHidden(int height) {
        }

        default void onKeyboardShown(int height) {
        }
    }
}
