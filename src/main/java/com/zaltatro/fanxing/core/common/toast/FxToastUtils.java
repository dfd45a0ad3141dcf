package com.zaltatro.fanxing.core.common.toast;

import android.content.Context;
import android.widget.Toast;

/** A short toast of the live pages, placed by gravity (Gravity.CENTER is 17). */
public class FxToastUtils {

    public static void show(Context context, CharSequence text, int gravity) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
