package com.zaltatro.common.environment;

public class CommonEnvironment {
    public static long getUserId() { return 0;
    }

    public static String getUserStatLabel(long p0) { return null;
    }

    public static boolean isLoggedIn() { return false;
    }

    public static boolean isOnlineMode() { return false;
    }
}
