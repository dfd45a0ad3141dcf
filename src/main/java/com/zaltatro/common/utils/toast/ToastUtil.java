package com.zaltatro.common.utils.toast;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public class ToastUtil {
    public static Toast makeText(Object p0, int resId, int p2) {
        return Toast.makeText((android.content.Context) p0, resId, p2);
    }

    public static Toast makeText(Object p0, String p1, int p2) {
        return Toast.makeText((android.content.Context) p0, p1, p2);
    }

    public static Object makeToast(FragmentActivity p0, String p1, int p2) {
        return Toast.makeText(p0, p1, p2);
    }
}
