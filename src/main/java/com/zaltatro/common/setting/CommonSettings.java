package com.zaltatro.common.setting;

public class CommonSettings {
    public static CommonSettings getInstance() { return null;
    }

    public boolean isVideoRecommendEnabled() { return false;
    }
}
