package com.zaltatro.fanxing.util;

import android.graphics.Color;
import android.widget.TextView;

import com.zaltatro.android.child.R;

/** A live room card's guard label: "守护" while the user guards the room's anchor. */
public class ViewUtil {

    /** Shows the guard label when the user holds a guard (or a little guard) in the room; returns whether it shows. */
    public static boolean bindGuardLabel(int guard, int littleGuard, TextView label, int style) {
        if (guard <= 0 && littleGuard <= 0) {
            return false;
        }
        setGuardLabelStyle(label, style);
        label.setText(guard > 0 ? "守护" : "小守护");
        label.setBackgroundResource(R.drawable.su);
        return true;
    }

    public static void setLabelColor(TextView label, int color) {
        label.setTextColor(color);
    }

    /** The label's text style: -1 the cards' white text. */
    public static void setGuardLabelStyle(TextView label, int style) {
        label.setTextColor(style == -1 ? Color.WHITE : style);
    }
}
