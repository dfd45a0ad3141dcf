package com.zaltatro.framework.avatar.util;

import android.os.Build;

/** Whether singer pictures are fetched as WebP: the system decodes WebP with alpha from API 18. */
public class WebpUtil {

    public static boolean isWebpEnabled() {
        return Build.VERSION.SDK_INT >= 18;
    }
}
