package com.zaltatro.common.toast;

import android.content.Context;
import android.widget.Toast;

public class KGToast {
    /** A plain toast of the text; duration Toast.LENGTH_LONG shows it long, any other short. The icon is left out. */
    public static Toast make(Object context, int duration, String text, int icon) {
        return Toast.makeText((Context) context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    /** The icon toast of the text, shown plain: the icon is left out as in {@link #make}. */
    public static Toast makeText(Object context, Object icon, String text, int duration) {
        return make(context, duration, text, 0);
    }
}
