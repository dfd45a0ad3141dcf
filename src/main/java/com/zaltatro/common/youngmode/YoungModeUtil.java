package com.zaltatro.common.youngmode;

import com.zaltatro.common.environment.EnvironmentHelper;

/** Young mode as the parental pages show it: on when its switch is on, except for special accounts. */
public class YoungModeUtil {

    public static boolean isYoungModeOn() {
        return EnvironmentHelper.isYoungModeEnabled() && !EnvironmentHelper.isSpecialAccount();
    }
}
