package com.zaltatro.android.app.miniapp.utils;

import android.graphics.Color;

/** Colours that a mini-app's page names (#rrggbb, #aarrggbb or a colour's name); black for one it names wrongly. */
public class ColorUtils {

    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException | NullPointerException e) {
            return Color.BLACK;
        }
    }
}
