package com.zaltatro.common.utils;

import android.widget.EditText;

public class SoftInputUtils {
    public static void showSoftInput(Object p0, EditText p1) {
    }
}
