package com.zaltatro.common.utils;

import android.content.Context;

public class ScreenAdapter {
    public static ScreenAdapter getInstance() { return null;
    }

    public void init(Context p0) {
    }
}
