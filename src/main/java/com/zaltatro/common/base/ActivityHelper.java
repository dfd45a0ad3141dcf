package com.zaltatro.common.base;

import android.os.Bundle;

public class ActivityHelper {
    public static Object getTopActivity() { return null;
    }

    public static void startActivity(Class p0, Bundle p1) {
    }
}
