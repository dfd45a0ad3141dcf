/*
 * showSoftInput takes an activity and a text field and returns without showing the keyboard.
 */
package com.zaltatro.common.utils;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

public class SoftInputUtils {
    public static void showSoftInput(FragmentActivity activity, EditText editText) {
    }
}
