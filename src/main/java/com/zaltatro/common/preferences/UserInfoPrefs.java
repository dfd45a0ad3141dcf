package com.zaltatro.common.preferences;

public class UserInfoPrefs {
    public static UserInfoPrefs getInstance() { return null;
    }

    public Object getVipType() { return null;
    }

    public boolean isLogin() { return false;
    }
}
