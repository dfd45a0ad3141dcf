package com.zaltatro.common.utils;

import android.content.Context;

public class SystemUtil {
    public static int dip2px(float p0) { return 0;
    }

    public static boolean getOsVersion() { return false;
    }

    public static boolean getVersionCode(Object p0) { return false;
    }

    public static boolean isMiPushQueryAllowed() { return false;
    }

    public static boolean isNetworkAvailable(Context p0) { return false;
    }
}
