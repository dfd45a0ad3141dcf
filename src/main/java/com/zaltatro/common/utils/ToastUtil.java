/*
 * Every public entry ends in showToast(Object, String), the one place a toast is made; a non-null
 * context must be a Context, or the cast throws ClassCastException.
 */
package com.zaltatro.common.utils;

import android.content.Context;
import android.widget.Toast;

/** A short toast of a text (or of a string resource's id) on the given context. */
public class ToastUtil {
    public static void show(Object context, Object text) {
        if (text instanceof Integer) {
            // The null check keeps getString off a null context; showToast then drops the call.
            showToast(context, context == null ? null : ((Context) context).getString((Integer) text));
        } else {
            // String.valueOf turns a null text into the word null, which is then shown.
            showToast(context, String.valueOf(text));
        }
    }

    public static void showMessage(Object context, String text) {
        showToast(context, text);
    }

    public static void showToast(Object context, String text) {
        if (context != null) {
            Toast.makeText((Context) context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Object context, int resId) {
        // The int boxes to Integer, so show takes the resource-id branch.
        show(context, resId);
    }

    public static void showText(Object context, String text) {
        showToast(context, text);
    }
}
