package com.zaltatro.common.preferences;

public class UserInfoPrefs {
    public static UserInfoPrefs getInstance() { return null;
    }
}
