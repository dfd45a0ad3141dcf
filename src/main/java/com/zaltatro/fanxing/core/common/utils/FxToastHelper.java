/*
 * Every toast helper here ends up in the three-argument showToast, which shows text for the given
 * duration. The other helpers use a short duration or look up text by resource id, so error and
 * failure toasts look the same as plain ones.
 */
package com.zaltatro.fanxing.core.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the live and video pages: plain, error and failure ones look alike.
 */
public class FxToastHelper {

    public static void showToast(Context context, CharSequence text, int duration) {
        // A null context or null text shows nothing and raises no error.
        if (context != null && text != null) {
            Toast.makeText(context, text, duration).show();
        }
    }

    public static void showToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int textId) {
        if (context != null) {
            // getString throws Resources.NotFoundException for an unknown id, so the id must name
            // an existing string.
            showToast(context, context.getString(textId));
        }
    }

    public static void showToastById(Context context, int textId) {
        showToast(context, textId);
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showErrorToast(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showFailToast(Context context, int textId) {
        showToast(context, textId);
    }
}
