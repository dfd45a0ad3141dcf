package com.zaltatro.common.environment;

public class CommonEnvManager {
    public static boolean getUserId() { return false;
    }

    public static int getVipType() { return 0;
    }

    public static boolean isLogin() { return false;
    }

    public static boolean isNetworkAvailable() { return false;
    }

    public static boolean isOnline() { return false;
    }

    public static boolean isVip() { return false;
    }

    public static boolean isWifi() { return false;
    }

    public static void requestAddToFavourite() {
    }

    public static void setPageState(int p0) {
    }

    public static void setUseKGFmPlayer(boolean p0) {
    }

    public static void setUserToken(CharSequence p0) {
    }

    public static void setYoungMode(Object p0) {
    }
}
