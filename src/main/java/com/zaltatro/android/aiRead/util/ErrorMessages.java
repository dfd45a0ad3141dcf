/*
 * Maps a numeric error code to display text: 90003 and the pair 90010/90011 get string resources,
 * and any other code gets a fixed literal.
 */
package com.zaltatro.android.aiRead.util;

import android.content.Context;

import com.zaltatro.android.child.R;

public class ErrorMessages {
    public static String getErrorMessage(Context context, int code) {
        switch (code) {
            case 90003:
                return context.getString(R.string.gt);
            case 90010:
            case 90011:
                return context.getString(R.string.gu);
            default:
                return "网络错误";
        }
    }
}
