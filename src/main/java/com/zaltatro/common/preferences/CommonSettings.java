package com.zaltatro.common.preferences;

public class CommonSettings {
    public static CommonSettings getInstance() { return null;
    }

    public boolean isTitleTranslucent() { return false;
    }
}
