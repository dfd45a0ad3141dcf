/*
 * observe takes a view and a keyboard listener but registers nothing.
 */
package com.zaltatro.common.utils;

import android.view.View;

public class SoftKeyboardHelper {
    public static void observe(View view, com.zaltatro.common.utils.SoftKeyboardHelper.OnKeyboardChangeListener listener) {
    }

    public interface OnKeyboardChangeListener {
        /**
         * Both callbacks have empty default bodies, so a listener overrides only the ones it
         * needs.
         */
        default void onKeyboardHide(int height) {
        }

        default void onKeyboardShow(int height) {
        }
    }
}
