package com.zaltatro.android.kuqun.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.zaltatro.common.app.KGCommonApplication;

/** A short toast over whatever page is showing; empty text shows nothing. */
public class ToastUtil {

    public static void show(String text) {
        if (!TextUtils.isEmpty(text) && KGCommonApplication.getContext() != null) {
            Toast.makeText(KGCommonApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(String text) {
        show(text);
    }
}
