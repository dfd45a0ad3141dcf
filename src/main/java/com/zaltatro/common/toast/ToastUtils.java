/*
 * Builds plain Android toasts: makeIconToast and makeText both hand an icon resource id to
 * makeToast, which returns Toast.makeText of the text and duration. The caller still has to call
 * show.
 */
package com.zaltatro.common.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void cancelCurrent() {
    }

    public static Toast makeIconToast(Context context, int iconResId, String text, int duration) {
        return makeToast(context, iconResId, text, duration);
    }

    public static Toast makeText(Context context, int iconResId, String text, int duration) {
        return makeToast(context, iconResId, text, duration);
    }

    public static Toast makeToast(Context context, Object icon, String text, int duration) {
        // The second argument is the toast's icon, which this plain toast leaves out.
        return Toast.makeText(context, text, duration);
    }
}
