package com.zaltatro.common.tips;

public class ToastUtils {
    public static android.widget.Toast makeText(Object toastContext, Object icon, Object message, int duration) {
        // Context, icon, text (a string resource id or the text), duration; the icon is left out of this plain toast.
        android.content.Context context = (android.content.Context) toastContext;
        CharSequence text = message instanceof Integer ? context.getString((Integer) message) : message == null ? "" : String.valueOf(message);
        return android.widget.Toast.makeText(context, text, duration);
    }
}
