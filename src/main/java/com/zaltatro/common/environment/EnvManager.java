package com.zaltatro.common.environment;

public class EnvManager {
    public static int getUserId() { return 0;
    }

    public static Object[] getUserInfo(int p0) { return null;
    }

    public static boolean isLoggedIn() { return false;
    }
}
