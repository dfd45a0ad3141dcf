package com.zaltatro.common.msgcenter.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** A star's name shows in the star colour; anyone else's in the name view's own colour. */
public class StarVipHelper {
    private static final int STAR_COLOR = Color.rgb(0xE8, 0x9A, 0x00);

    public static void updateStarVipStyle(Context context, TextView nameView, boolean isStarVip) {
        if (nameView == null) {
            return;
        }
        if (nameView.getTag() == null) {
            nameView.setTag(nameView.getCurrentTextColor());
        }
        nameView.setTextColor(isStarVip ? STAR_COLOR : (Integer) nameView.getTag());
    }
}
