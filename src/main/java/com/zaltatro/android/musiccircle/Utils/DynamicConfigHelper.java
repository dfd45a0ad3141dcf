package com.zaltatro.android.musiccircle.Utils;

import com.zaltatro.common.environment.EnvironmentHelper;

/** Whether the dynamics' extras (the row of updaters) are on: they are a signed-in user's. */
public class DynamicConfigHelper {
    private static final DynamicConfigHelper INSTANCE = new DynamicConfigHelper();

    public static DynamicConfigHelper getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return EnvironmentHelper.isLoggedIn();
    }
}
