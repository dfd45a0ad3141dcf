/*
 * Both screen measurements, height and width, return 0 whatever context is passed.
 */
package com.zaltatro.common.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenHeight(Context context) { return 0;
    }

    public static int getScreenWidth(Context context) { return 0;
    }
}
