package com.zaltatro.common.utils;

import android.support.v4.app.FragmentActivity;

public class KGCommonUtils {
    public static boolean canJump(FragmentActivity p0) { return false;
    }

    public static boolean isNetworkAvailable(Object p0) { return false;
    }

    public static boolean isOfflineMode(Object p0) { return false;
    }

    public static void showNoNetworkToast() {
    }

    public static void showToast(String p0) {
    }
}
