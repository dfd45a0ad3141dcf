package com.zaltatro.common.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static Object b(Object p0, Object p1, Object p2, int p3) { return null;
    }

    public static void cancelCurrent() {
    }

    public static Toast makeIconToast(Object p0, Object p1, String p2, int p3) {
        return makeToast((Context) p0, p1, p2, p3);
    }

    public static Toast makeText(Object p0, Object p1, String p2, int p3) {
        return makeToast((Context) p0, p1, p2, p3);
    }

    public static Toast makeToast(Context p0, Object p1, String p2, int p3) {
        // The second argument is the toast's icon, which this plain toast leaves out.
        return Toast.makeText(p0, p2, p3);
    }
}
