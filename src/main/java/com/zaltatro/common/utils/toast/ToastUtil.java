/*
 * Builds Toast objects without showing them, so callers must call show() themselves. The Object
 * overloads cast to Context, so a non-Context argument throws ClassCastException.
 */
package com.zaltatro.common.utils.toast;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public class ToastUtil {
    public static Toast makeText(Object context, int resId, int duration) {
        // An int is read as a string resource id, and an unknown id makes Toast.makeText throw.
        return Toast.makeText((android.content.Context) context, resId, duration);
    }

    public static Toast makeText(Object context, String text, int duration) {
        return Toast.makeText((android.content.Context) context, text, duration);
    }

    /**
     * A FragmentActivity is a Context, so these behave like the Object overloads above.
     */
    public static Toast makeToast(FragmentActivity activity, int resId, int duration) {
        return Toast.makeText(activity, resId, duration);
    }

    public static Toast makeToast(FragmentActivity activity, String text, int duration) {
        return Toast.makeText(activity, text, duration);
    }
}
