package com.zaltatro.common.fxdialog;

import android.content.Context;

public class FxLiveJumper {
    public static void jump(Context context, String url) {
    }
}
