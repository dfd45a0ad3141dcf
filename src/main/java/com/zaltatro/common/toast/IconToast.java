package com.zaltatro.common.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** A toast whose text follows an icon (a tick for success, a cross for failure). */
public class IconToast {
    public static Toast makeText(Context context, int iconRes, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        view.setCompoundDrawablePadding(8);
        toast.setView(view);
        return toast;
    }
}
