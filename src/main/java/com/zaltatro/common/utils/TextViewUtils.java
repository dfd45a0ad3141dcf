/*
 * applyTitleStyle takes a text view and leaves its style unchanged.
 */
package com.zaltatro.common.utils;

import android.widget.TextView;

public class TextViewUtils {
    public static void applyTitleStyle(TextView textView) {
    }
}
