package com.zaltatro.common.environment;

public class UserEnvironment {
    public static Object getLoginUserInfo() { return null;
    }

    public static boolean getMType() { return false;
    }

    public static CharSequence getNickName() { return null;
    }

    public static Object getToken() { return null;
    }

    public static long getUserId() { return 0;
    }

    public static int getUserLevel() { return 0;
    }

    public static String getUserName() { return null;
    }

    public static int getVipLevel() { return 0;
    }

    public static int getVipType() { return 0;
    }

    public static boolean isLoggedIn() { return false;
    }

    public static boolean isLogin() { return false;
    }

    public static boolean isNewUser() { return false;
    }

    public static boolean isOnline() { return false;
    }

    public static boolean isOnlineMode() { return false;
    }

    public static boolean isVip() { return false;
    }
}
