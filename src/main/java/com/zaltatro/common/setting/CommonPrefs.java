package com.zaltatro.common.setting;

public class CommonPrefs {
    public static CommonPrefs getInstance() { return null;
    }
}
