package com.zaltatro.common.tips;

public class ToastUtils {
    public static android.widget.Toast makeText(Object p0, Object p1, Object p2, int p3) {
        // Context, icon, text (a string resource id or the text), duration; the icon is left out of this plain toast.
        android.content.Context context = (android.content.Context) p0;
        CharSequence text = p2 instanceof Integer ? context.getString((Integer) p2) : p2 == null ? "" : String.valueOf(p2);
        return android.widget.Toast.makeText(context, text, p3);
    }
}
