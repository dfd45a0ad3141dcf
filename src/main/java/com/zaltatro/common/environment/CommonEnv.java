package com.zaltatro.common.environment;

public class CommonEnv {
    public static String getChildVipEndTime() { return null;
    }

    public static Object getLoginInfo() { return null;
    }

    public static String getMusicEndDate() { return null;
    }

    public static int getMusicPackCount() { return 0;
    }

    public static Object getMusicPackType() { return null;
    }

    public static Object getMusicPackageEndTime() { return null;
    }

    public static int getMusicPackageType() { return 0;
    }

    public static String getNickName() { return null;
    }

    public static boolean getUserId() { return false;
    }

    public static String getUserPic() { return null;
    }

    public static String getVipEndDate() { return null;
    }

    public static Object getVipEndTime() { return null;
    }

    public static String getVipType() { return null;
    }

    public static boolean hasOtherPrivilege() { return false;
    }

    public static boolean isLoggedIn() { return false;
    }

    public static boolean isLogin() { return false;
    }

    public static boolean isLuxuryMusicPack() { return false;
    }

    public static boolean isMusicPackUser() { return false;
    }

    public static boolean isOnlineMode() { return false;
    }

    public static boolean isSuperVip() { return false;
    }

    public static boolean isVip() { return false;
    }

    public static void setPlayWhenPrepared(boolean p0) {
    }

    public static void setUserData(Object p0) {
    }

    public static boolean shouldShowFxDialog() { return false;
    }

    public static void updateVipData(Object p0) {
    }
}
