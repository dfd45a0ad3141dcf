package com.zaltatro.android.feature;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.common.config.ConfigManager;

/** Whether the listen feed's filter icon is dimmed on its all tab (where nothing filters). */
public class RecFilterFeature {
    public static boolean isAllTabFilterDimmed() {
        return ConfigManager.getInstance().getBoolean(AppConfigKeys.REC_FILTER_SWITCH);
    }
}
