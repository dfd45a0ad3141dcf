package com.zaltatro.common.tips;

public class ToastUtils {
    public static Object makeText(Object p0, Object p1, Object p2, int p3) {
        // Context, icon, text, duration; the icon is left out of this plain toast.
        return android.widget.Toast.makeText((android.content.Context) p0, p2 == null ? "" : String.valueOf(p2), p3);
    }
}
