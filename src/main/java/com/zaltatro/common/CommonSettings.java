package com.zaltatro.common;

public class CommonSettings {
    public static CommonSettings getInstance() { return null;
    }

    public void setPrivacyAgreed(boolean p0) {
    }
}
